/*
 * Draws a timeline on a Compose canvas. The parts are an optional year grid with BC and AD labels,
 * a vertically scrollable pane, and a strip of item labels below the pane. The pane holds dashed
 * item markers, parent connectors, rows and band titles. Each draw writes the pane height, the
 * scroll limit and a clamped verticalScroll back into state. It also refills drawnItems with
 * rectangles paired with what was drawn there, and drawEvent receives the list too. X positions
 * come from state.toPixels, and y positions come from row values shifted by verticalScroll.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.TimelineEntry
import app.common.L10n
import kotlin.math.max

class TimelineCanvasDrawer(
    private val drawnItems: ArrayList<Pair<Rect, Any>>,
    private val state: TimelineState,
    private val layout: TimelineLayout,
    private val bg: Color,
    private val textMeasurer: TextMeasurer,
    private val textColor: Color,
    private val lineColor: Color,
    private val items: List<TimelineEntry>,
    private val markColor: Color,
    private val selectedId: String?,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // It is cleared first, so drawnItems holds only this frame's rectangles.
            drawnItems.clear()
            val labelW = TITLE_ICON_SIZE.toPx()
            val paneBottom = size.height - GROUP_GAP.toPx()
            // This is the pane height between the top strip of height labelW and paneBottom.
            val rtPaneW = paneBottom - labelW
            state.visibleSpan = rtPaneW
            val cl = layout.offset
            val dataRight = cl.toPx()
            val rawMax = dataRight - rtPaneW
            // layout.offset is the full content height, and scrolling stops once its bottom meets
            // the pane bottom. For example, 800px of content in a 500px pane gives maxScroll 300,
            // while 400px gives 0.
            val scrollLimit = max(0f, rawMax)
            state.maxScroll = scrollLimit
            // A scroll value beyond a smaller limit is pulled back before anything is drawn.
            if (state.verticalScroll > state.maxScroll) state.verticalScroll = state.maxScroll
            drawRect(bg)
            if (state.gridEnabled) {
                // Smallest year step that keeps axis labels at least 90dp apart
                val rawFit = 90.dp.toPx() / state.zoom
                val anchors = arrayOf(
                    1, 2, 5,
                    10, 20, 25, 50,
                    100, 200, 250, 500,
                    1000,
                )
                // rawFit is years per 90dp. For example, with 90dp at 270px and zoom 2, rawFit is
                // 135 and the step is 200. Above 1000 the step stays 1000, so labels may sit
                // closer than 90dp.
                val y2 = anchors.firstOrNull { it >= rawFit } ?: 1000
                val fd = ((0f / state.zoom) + state.scrollOffset).toInt()
                val first = fd - y2
                val finalVerticalRange = (size.width / state.zoom) + state.scrollOffset
                // first and last widen the visible year range by one step on each side, so labels
                // partly off screen are still drawn.
                val last = finalVerticalRange.toInt() + y2
                val labelStyle = TextStyle(color = textColor, fontSize = 11.sp)
                // BC years: year 1 - n is labelled "n BC"
                var currentYear = ((1 - first) / y2 + 1) * y2
                // currentYear is the BC number. For example, first -450 and step 100 start it at
                // 500; year -499 lies outside the range and is skipped, then 400 BC down to 100 BC
                // are drawn.
                while (currentYear >= y2) {
                    val labelYear = 1 - currentYear
                    if (labelYear in first..last) {
                        val px = state.toPixels(labelYear)
                        val label = L10n.T("{0} BC", currentYear)
                        drawLabel(this, px, label, textMeasurer, labelStyle, lineColor, labelW, paneBottom)
                    }
                    currentYear -= y2
                }
                // AD labels run over positive multiples of the step up to last, and years below 1
                // are left to the BC loop.
                currentYear = y2
                while (currentYear <= last) {
                    if (currentYear >= first) {
                        val px = state.toPixels(currentYear)
                        val label = L10n.T("AD {0}", currentYear)
                        drawLabel(this, px, label, textMeasurer, labelStyle, lineColor, labelW, paneBottom)
                    }
                    currentYear += y2
                }
            }
            val width = size.width
            // Pane content is clipped between the top strip and paneBottom, and shifted so content
            // y 0 sits at the pane top minus verticalScroll.
            clipRect(0f, labelW, width, paneBottom) {
                val shift = labelW - state.verticalScroll
                translate(0f, shift) {
                    for (item in items) {
                        val px = state.toPixels(item.start)
                        // Markers outside the canvas width are skipped. Each one spans the full
                        // content height as a dashed line, with a separate color for items of type
                        // event.
                        if (px < 0f) continue
                        if (px > size.width) continue
                        val color = if (item.type != "event") {
                            textColor.copy(alpha = 0.45f)
                        } else {
                            Color(0xFFC0645A).copy(alpha = 0.7f)
                        }
                        val dashIntervals = floatArrayOf(5.dp.toPx(), 4.dp.toPx())
                        drawLine(
                            color = color,
                            start = Offset(px, 0f),
                            end = Offset(px, layout.offset.toPx()),
                            strokeWidth = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(dashIntervals),
                        )
                    }
                    // Connectors from a row to its parent row
                    for (row in layout.items) {
                        // Rows without parentY get no connector. The line runs at the row's start
                        // x between the middles of the parent and child rows, with 2px of slack at
                        // both edges.
                        val parentY = row.parentY ?: continue
                        val px = state.toPixels(row.start)
                        if (px < -2f) continue
                        if (px > size.width + 2f) continue
                        val color = if (row.kind == RowKind.GOLD) Color(0xFFD4A537) else Color(0xFF6F8FCF)
                        val half = ROW_HEIGHT / 2f
                        drawLine(
                            color = color,
                            start = Offset(px, (Dp(parentY) + half).toPx()),
                            end = Offset(px, (row.y + half).toPx()),
                            strokeWidth = 2.dp.toPx(),
                        )
                    }
                    // Consecutive periods get an increasing index, other rows get 0
                    var periodIndex = 0
                    // Trace for rows P, P, X, P, where P is a period: drawEvent gets 0, 1, 0, 2,
                    // because nextIndex carries the running count across a non-period row.
                    for (row in layout.items) {
                        val nextIndex: Int
                        if (row.kind == RowKind.PERIOD) {
                            nextIndex = periodIndex + 1
                        } else {
                            nextIndex = periodIndex
                            periodIndex = 0
                        }
                        val rowTop = row.y.toPx() - state.verticalScroll
                        // rowTop is in pane coordinates before the translate, and rows entirely
                        // below the pane height or above its top are skipped.
                        if (!(rowTop > rtPaneW) && !(rowTop + ROW_HEIGHT.toPx() < 0f)) {
                            drawEvent(
                                this, row, state, textMeasurer, markColor, textColor, selectedId,
                                periodIndex, labelW - state.verticalScroll, drawnItems,
                            )
                        }
                        periodIndex = nextIndex
                    }
                    for ((name, bandY) in layout.bands) {
                        val measured = textMeasurer.measure(
                            name.uppercase(),
                            TextStyle(
                                color = textColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.6.sp,
                            ),
                        )
                        // Band titles sit 6dp right of and 6dp below the band's y. The backing
                        // rect is padded 4dp on each side and 1dp above and below, and it covers
                        // the markers behind.
                        val textPos = Offset(6.dp.toPx(), (bandY + 6f).dp.toPx())
                        drawRect(
                            color = bg.copy(alpha = 0.85f),
                            topLeft = textPos - Offset(4.dp.toPx(), 1.dp.toPx()),
                            size = Size(
                                measured.size.width + 8.dp.toPx(),
                                measured.size.height + 2.dp.toPx(),
                            ),
                        )
                        drawText(measured, topLeft = textPos)
                    }
                }
            }
            // Item labels below the pane, spread over three lanes so they don't overlap
            val lanes = FloatArray(3) { -1f }
            for (item in items) {
                val px = state.toPixels(item.start)
                // Labels up to 40px left of the canvas are kept, and their left edge is clamped to
                // 0.
                if (px < -40f || px > size.width) continue
                val isEvent = item.type == "event"
                val style = TextStyle(
                    color = if (!isEvent) textColor else Color(0xFFE0857A),
                    fontSize = 10.sp,
                )
                val measured = textMeasurer.measure(item.title, style)
                // lanes holds each lane's right end, or -1 while empty. The first lane ending more
                // than 2dp left of px takes the label. If none does, the label, its tick and its
                // rect are all skipped. At density 1, a 50px label at px 100 sets lane 0 to 154,
                // so a label at px 150 goes to lane 1.
                val lane = (0 until 3).firstOrNull { lanes[it] < px - 2.dp.toPx() } ?: continue
                // Lane n starts 2dp below paneBottom plus 12.5dp per lane, and the tick runs from
                // paneBottom to 2dp into the label.
                val topLeft = Offset(
                    max(px - 2.dp.toPx(), 0f),
                    12.5f.dp.toPx() * lane + (2.dp.toPx() + paneBottom),
                )
                val color = if (!isEvent) textColor else Color(0xFFE0857A)
                drawLine(
                    color = color,
                    start = Offset(px, paneBottom),
                    end = Offset(px, 2.dp.toPx() + topLeft.y),
                    strokeWidth = 1.dp.toPx(),
                )
                // The text is drawn 3dp right of topLeft, while the stored rect and lane end add
                // 6dp to the text width.
                drawText(measured, topLeft = topLeft + Offset(3.dp.toPx(), 0f))
                val textW = measured.size.width.toFloat()
                lanes[lane] = 6.dp.toPx() + (topLeft.x + textW)
                drawnItems.add(
                    Pair(Rect(topLeft, Size(6.dp.toPx() + textW, measured.size.height.toFloat())), item)
                )
            }
        }
    }
}
