/*
 * Plain note text tied to a range from verse through endVerse.
 */
package app.bible.model

data class TypedNote(val verse: Int, val endVerse: Int, val text: String)
