/*
 * Immutable record of one verse's text with its id, its card start and end, and its starting
 * chapter.
 */
package app.verse

data class CardVerse(val id: Int, val cardStart: Int, val cardEnd: Int, val chapterStart: Int, val text: String)
