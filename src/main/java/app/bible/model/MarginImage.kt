/*
 * Holds an image placed in the margin next to a verse in a chapter, tied to a layer, with its
 * position, size, rotation and crop edges.
 */
package app.bible.model

data class MarginImage(
    override val id: Long,
    override val layerId: Long,
    val book: Int,
    val chapter: Int,
    val region: Anchor,
    val verse: Int,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    val file: String,
    val rotation: Int,
    val cropL: Float,
    val cropT: Float,
    val cropR: Float,
    val cropB: Float
) : LayerMark
