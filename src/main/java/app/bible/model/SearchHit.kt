/*
 * Pairs a piece of matched text with the book, chapter and verse where it sits.
 */
package app.bible.model

data class SearchHit(
    val text: String, val book: Int, val chapter: Int, val verse: Int
)
