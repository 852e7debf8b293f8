/*
 * Draws one bar per king across the canvas width. Each bar is placed by how far its fromYear lies
 * below total and sized by its inclusive reign length relative to span.
 */
package app.ui2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.bible.King
import app.widgets.Widgets

class TimelineCanvas(
    @JvmField val segments: ArrayList<King>,
    @JvmField val total: Int,
    @JvmField val span: Float,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        for (king in segments) {
            // Years count down, so a reign's offset is measured back from total
            val startDist = (total - king.fromYear).toFloat()
            val off = drawScope.size.width * (startDist / span)
            val minThick = drawScope.size.width * 0.008f
            // A bar is never narrower than 0.8% of the width. With width 1000, total 1000, span
            // 500, fromYear 970 and toYear 931, off is 60, share is 0.08, thick is 80 and the
            // drawn rect is 79 wide.
            val share = (king.fromYear - king.toYear + 1) / span
            val thick = maxOf(minThick, drawScope.size.width * share)
            // Drawing thick - 1 leaves one unit uncovered before a bar that starts exactly thick
            // further along.
            drawScope.drawRect(
                FeastScreens.colorFor(king.colorKey),
                Widgets.offset(off, 0.0f),
                Size(thick - 1.0f, drawScope.size.height),
            )
        }
        return Unit
    }
}
