/*
 * Holds one note's passage position, its text and a long timestamp.
 */
package app.bible

data class NoteEntry(val book: Int, val chapter: Int, val verse: Int, val endVerse: Int, val text: String, val updated: Long)
