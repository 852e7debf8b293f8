/*
 * Stores a path of drawn points as a LayerMark tied to a book, chapter, region and start offset.
 * It is a plain class, not a data class, so equality is by identity, and its hand-written copy
 * keeps version, book, chapter, region and underline fixed.
 */
package app.bible.model

/**
 * Unless a new array is passed, copy hands the same points FloatArray to the result, so writing
 * into it changes both paths.
 */
class DrawnPath(
    override val id: Long,
    override val layerId: Long,
    val version: String?,
    val book: Int,
    val chapter: Int,
    val region: Anchor,
    val start: Int,
    val underline: Boolean,
    val color: Int,
    val width: Float,
    val points: FloatArray,
    val closed: Boolean = true,
    val font: String = "BOOK",
) : LayerMark {
    // Copies the path; location, region and underline always stay the same.
    fun copy(
        id: Long = this.id,
        points: FloatArray = this.points,
        color: Int = this.color,
        layerId: Long = this.layerId,
        closed: Boolean = this.closed,
        font: String = this.font,
        width: Float = this.width,
        start: Int = this.start,
    ) = DrawnPath(id, layerId, version, book, chapter, region, start, underline, color, width, points, closed, font)
}
