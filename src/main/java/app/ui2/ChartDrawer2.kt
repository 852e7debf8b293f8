/*
 * Draws a bar chart into a DrawScope. The width is split into equal slots, one per bar, and a 1 dp
 * base line runs along the bottom edge. Each positive count becomes a rounded bar whose height is
 * scaled against maxCount. The bar at selectedIndex uses colors[3] and every other bar uses
 * colors[2].
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws a bar chart of counts over a base line, highlighting the selected bar. */
internal class ChartDrawer2(
    private val bars: ArrayList<Pair<*, Int>>,
    private val lineColor: Color,
    private val maxCount: Int,
    private val colors: List<Color>,
    private val selectedIndex: MutableState<Int?>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val slotWidth = size.width / bars.size
        // Bar width is the slot minus a 2 dp gap, kept between 2 px and 14 dp. For example, a 300
        // px canvas with 10 bars gives 30 px slots; at density 2 that is 30 − 4 = 26 px, which
        // stays under the 28 px cap.
        val barWidth = (slotWidth - 2.dp.toPx()).coerceAtLeast(2.0F).coerceAtMost(14.dp.toPx())
        drawLine(
            color = lineColor,
            start = Offset(0.0F, size.height),
            end = Offset(size.width, size.height),
            strokeWidth = 1.dp.toPx(),
        )
        bars.forEachIndexed { index, bar ->
            val count = bar.second
            // Zero or negative counts draw nothing, leaving their slot empty above the base line.
            if (count > 0) {
                val ratio = count.toFloat() / maxCount
                // Height is the count's share of maxCount times the canvas height, but never under
                // 3 dp, so small counts stay visible. With a 200 px height, count 5 and maxCount
                // 20, the bar is 50 px.
                val barHeight = (size.height * ratio).coerceAtLeast(3.dp.toPx())
                // Centres the bar in its slot: half the leftover slot width plus the slot's
                // starting offset.
                val left = (slotWidth - barWidth) / 2 + index * slotWidth
                val color = if (selectedIndex.value == index) colors[3] else colors[2]
                drawRoundRect(
                    color = color,
                    topLeft = Offset(left, size.height - barHeight),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
                )
            }
        }
    }
}
