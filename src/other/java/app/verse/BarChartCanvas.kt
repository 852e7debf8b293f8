/*
 * Draws each bar as a full-height rectangle whose left edge is set by how far the bar's end lies
 * before current, and whose width is set by the bar's span, both as fractions of total times the
 * canvas width.
 */
package app.verse

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.bible.BarData
import app.util.Geometry

class BarChartCanvas(private val bars: ArrayList<BarData>, private val current: Int, private val total: Float) :
    (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        for (bar in bars) {
            val distance = (current - bar.end).toFloat()
            val x = canvas.size.width * (distance / total)
            val minWidth = canvas.size.width * 0.008f
            val share = (bar.end - bar.start + 1) / total
            // With width 400, total 1000 and a span of 1, the share gives 0.4, which is raised to
            // the 3.2 minimum.
            val width = maxOf(minWidth, canvas.size.width * share)
            canvas.drawRect(
                ColorUtils.toColor(bar.color),
                Geometry.offset(x, 0f),
                Size(width - 1f, canvas.size.height)
            )
        }
    }
}
