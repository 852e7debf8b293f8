package app.bible.model

/**
 * One verse, given by its number and its text.
 */
data class Verse(val verse: Int, val text: String)
