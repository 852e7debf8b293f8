/*
 * Drawable text box at x, y with width w, a fixed default colour and background 0.
 */
package app.bible.model

data class DrawnBox(
    val x: Float, val y: Float, val w: Float, val text: String,
    val size: Float,
    val color: Int = 0xFF222222.toInt(),
    val background: Int = 0
) : Drawable
