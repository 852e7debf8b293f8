/*
 * Pairs a key verse number with two strings, fits and what.
 */
package app.bible

data class ChapterGlance(val keyVerse: Int, val fits: String, val what: String)
