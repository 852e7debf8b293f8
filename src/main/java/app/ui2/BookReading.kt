/*
 * Reading progress for one book: number, name, chapters read of total, seconds.
 */
package app.ui2

data class BookReading(
    val book: Int,
    val name: String,
    val chaptersRead: Int,
    val chapters: Int,
    val seconds: Int,
)
