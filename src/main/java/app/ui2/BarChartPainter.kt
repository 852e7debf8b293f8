/*
 * Draws a bar chart as a draw callback: a 1dp baseline along the bottom edge, then one rounded bar
 * per item scaled against maxValue. The final seven bars use highColor and the rest use lowColor.
 */
package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BarChartPainter(val items: List<Pair<*, Int>>, val baseColor: Color, val maxValue: Int, val highColor: Color, val lowColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val w = size.width
            val h = size.height
            val slot = w / items.size
            // Each bar is its slot width minus a 3dp gap, held between 2px and 16dp, so a 10dp
            // slot gives a 7dp bar.
            val barW = minOf(maxOf(slot - 3.dp.toPx(), 2f), 16.dp.toPx())
            drawLine(baseColor, Offset(0f, h), Offset(w, h), strokeWidth = 1.dp.toPx())
            for ((i, ym) in items.withIndex()) {
                val v = ym.second
                // Zero or negative values leave an empty slot, and positive ones are at least 2dp
                // tall so small values stay visible.
                if (v <= 0) continue
                val barH = maxOf(h * (v.toFloat() / maxValue), 2.dp.toPx())
                // The last seven bars are highlighted.
                val color = if (i >= items.size - 7) highColor else lowColor
                // The bar is centred in slot i and grows upward from the baseline.
                drawRoundRect(
                    color = color,
                    topLeft = Offset((slot - barW) / 2 + i * slot, h - barH),
                    size = Size(barW, barH),
                    cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()))
            }
        }
    }
}
