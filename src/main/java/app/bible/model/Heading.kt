/*
 * Value record that ties heading text, a level and a refs string to a verse number.
 */
package app.bible.model

data class Heading(val verse: Int, val level: Int, val text: String, val refs: String)
