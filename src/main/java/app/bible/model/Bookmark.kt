/*
 * Immutable bookmark that locates one verse by book, chapter and verse, with a creation time and a
 * folder string.
 */
package app.bible.model

data class Bookmark(
    val id: Long,
    val book: Int,
    val chapter: Int,
    val verse: Int,
    val created: Long,
    val folder: String,
)
