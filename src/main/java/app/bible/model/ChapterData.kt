/*
 * Holds one chapter's verses and headings for a version; verses is exposed to Java as a plain
 * field.
 */
package app.bible.model

data class ChapterData(
    val version: String,
    val book: Int,
    val chapter: Int,
    @JvmField val verses: List<Verse>,
    val headings: List<Heading>,
)
