/*
 * Drawable line through a list of PointF points with one colour and width.
 */
package app.bible.model

data class DrawnLine(
    val points: List<PointF>,
    val color: Int,
    val width: Float
) : Drawable
