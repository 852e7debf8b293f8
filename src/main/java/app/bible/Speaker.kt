/*
 * Pairs a verse number with a label and its text.
 */
package app.bible

data class Speaker(val verse: Int, val label: String, val text: String)
