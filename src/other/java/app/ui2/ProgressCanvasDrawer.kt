/*
 * Draws a horizontal timeline strip with one rounded bar per entry in verses, an optional grey
 * "Church history" bar and a stroked frame marking the visible viewport. Each year value is
 * shifted by 4199 and multiplied by a scale taken from the canvas width, so all three parts share
 * one mapping from year to x position. The viewport frame reads the current position and zoom from
 * progress, so it follows that state on each redraw. A label is drawn inside a bar only when it
 * fits.
 */
package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class ProgressCanvasDrawer(
    private val scaleFunction: (Float) -> Float,
    private val verses: ArrayList<TimelineEntry>,
    private val showTitle: Boolean,
    private val progress: TimelineState,
    private val textStyle: TextMeasurer,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        with(draw) {
            // The scale is computed once per draw from the current canvas width.
            val scale = scaleFunction(size.width)
            val labelStyle = TextStyle(
                color = Color.White,
                fontSize = 10.sp,
            )
            verses.forEachIndexed { index, span ->
                val left = (span.start.toFloat() + 4199) * scale
                val right = (span.end.toFloat() + 4199) * scale
                val barWidth = right - left
                val corner = 4.dp.toPx()
                // Colours cycle through VersePicker.barColors by index. Each bar is narrowed by
                // 1.5 px to leave a gap but kept at least 1 px wide, and it is inset 3 dp from the
                // top and bottom.
                drawRoundRect(
                    color = Color(VersePicker.barColors[index % VersePicker.barColors.size].toLong()),
                    topLeft = Offset(left, 3.dp.toPx()),
                    size = Size(Math.max(barWidth - 1.5f, 1f), size.height - 6.dp.toPx()),
                    cornerRadius = CornerRadius(corner, corner),
                )
                val laid = textStyle.measure(span.label, labelStyle)
                // The label is drawn only when it fits inside the bar
                if (8.dp.toPx() + laid.size.width < barWidth) {
                    drawText(
                        laid,
                        topLeft = Offset(4.dp.toPx() + left, (size.height - laid.size.height) / 2),
                    )
                }
            }
            if (showTitle) {
                // This bar runs from the latest entry end, or from 150 when verses is empty, up to
                // the current year.
                val left = ((verses.maxOfOrNull { it.end } ?: 150) + 4199) * scale
                val right = (progress.currentYear() + 4199) * scale
                val barWidth = right - left
                val corner = 4.dp.toPx()
                drawRoundRect(
                    color = Color(0xFF6E6A63),
                    topLeft = Offset(left, 3.dp.toPx()),
                    size = Size(Math.max(barWidth - 1.5f, 1f), size.height - 6.dp.toPx()),
                    cornerRadius = CornerRadius(corner, corner),
                )
                val laid = textStyle.measure(getLocalizedString("Church history"), labelStyle)
                // Uses the same fit test as the entry bars: 8 dp of padding plus the text width
                // must be less than the bar width.
                if (8.dp.toPx() + laid.size.width < barWidth) {
                    drawText(
                        laid,
                        topLeft = Offset(4.dp.toPx() + left, (size.height - laid.size.height) / 2),
                    )
                }
            }
            // The frame is skipped until the viewport has a positive width.
            if (progress.viewportWidth() > 0f) {
                val left = (progress.firstVisibleYear() + 4199) * scale
                // Converts viewport pixels to years and then to strip pixels: 1000 px at 2 px per
                // year gives 500 years, and a scale of 0.1 gives 50 px. The result is never
                // narrower than 4 dp.
                val width = maxOf(progress.viewportWidth() / progress.pixelsPerYear() * scale, 4.dp.toPx())
                val corner = 5.dp.toPx()
                drawRoundRect(
                    color = color,
                    topLeft = Offset(left, 0f),
                    size = Size(width, size.height),
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
        }
    }
}
