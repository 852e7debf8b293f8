/*
 * LayerMark covering start to end in one chapter of a version, with a colour and an underline
 * flag.
 */
package app.bible.model

data class Highlight(
    override val id: Long,
    override val layerId: Long,
    val version: String,
    val book: Int,
    val chapter: Int,
    val start: Int,
    val end: Int,
    val color: Int,
    val underline: Boolean
) : LayerMark
