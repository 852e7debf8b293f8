/*
 * Paints a chart onto a Compose DrawScope as a drawing callback, layering background, grid
 * polygons, filled regions, borders, the parsed overlay, annotations, nearby entries and finally
 * the current entry's marker. Every point is placed through ChartHelpers using two scales derived
 * once per call: a cosine-shortened radius paired with panY for x, and an unshortened base radius
 * paired with rotation for y. Draw order matters because later shapes paint over earlier ones. One
 * list of label rectangles is shared by the nearby-entry labels and the annotation labels, so
 * whatever claims space first keeps it.
 */
package app.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.BibleVersions
import app.bible.CachedEntry
import app.bible.ParsedResult
import kotlin.math.PI
import kotlin.math.cos

class CanvasRenderer(
    val centerX: Double, val centerY: Double,
    val layout: TextMeasurer,
    val entry: CachedEntry, val viewModel: BibleViewModel,
    val chartData: State<ChartData?>,
    val zoom: MutableFloatState, val rotation: MutableFloatState,
    val panY: MutableFloatState,
    val parsed: State<ParsedResult?>,
    val annotations: State<AnnotationState?>,
    val entries: State<List<CachedEntry>>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            scope.drawRect(ChartHelpers.fillColor)
            // Without chart data only the background fill is drawn and nothing else is painted.
            val data = chartData.value ?: return@with
            // The radius shrinks with the cosine of the rotation in degrees: height 1000 and zoom
            // 2 give a base radius of 500, and at rotation 60 the horizontal radius is 250,
            // reaching 0 at 90.
            val baseRadius = scope.size.height / zoom.floatValue
            val radius = baseRadius * cos(rotation.floatValue * PI / 180.0).toFloat()

            // Grid
            for (pts in data.polygons) {
                // The last argument is true for every filled shape in this file and false for the
                // stroked border and completed-overlay lines.
                val o = ChartHelpers.path(scope, radius, panY, baseRadius, rotation, pts, true)
                scope.drawPath(o, ChartHelpers.gridFillColor)
                // 1dp is converted with the scope's density, so grid lines keep the same on-screen
                // thickness across screens.
                val sw = Stroke(width = 1.dp.toPx())
                scope.drawPath(o, ChartHelpers.gridLineColor, style = sw)
            }
            // Fills
            for (pts in data.fills) {
                val o = ChartHelpers.path(scope, radius, panY, baseRadius, rotation, pts, true)
                scope.drawPath(o, ChartHelpers.regionColor)
            }
            // Borders
            for (pts in data.borders) {
                val o = ChartHelpers.path(scope, radius, panY, baseRadius, rotation, pts, false)
                val sw = Stroke(width = 1.2f.dp.toPx())
                scope.drawPath(o, ChartHelpers.regionColor, style = sw)
            }
            // Parsed overlay
            val pr = parsed.value
            if (pr != null) {
                for (pts in pr.items) {
                    // Complete parsed items become thick rounded strokes, while incomplete ones
                    // get a faint fill plus a thinner outline drawn from the same path.
                    if (pr.complete) {
                        scope.drawPath(
                            ChartHelpers.path(scope, radius, panY, baseRadius, rotation, pts, false),
                            ChartHelpers.accentColor.copy(alpha = 0.75f),
                            style = Stroke(width = 2.5f.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
                        )
                    } else {
                        val o = ChartHelpers.path(scope, radius, panY, baseRadius, rotation, pts, true)
                        scope.drawPath(
                            o,
                            ChartHelpers.accentColor.copy(alpha = 0.12f)
                        )
                        scope.drawPath(
                            o,
                            ChartHelpers.accentColor.copy(alpha = 0.6f),
                            style = Stroke(width = 1.5f.dp.toPx())
                        )
                    }
                }
            }

            // Annotations preview, only while annotations are shown
            val optimisticAnnotationState = annotations.value.let {
                // Annotations are skipped both when there is no state and when the view model has
                // them hidden, and the same nullable value also gates the label pass further down.
                if (it != null && viewModel.annotationsVisible.value) it else null
            }
            if (optimisticAnnotationState != null) {
                // The x positioner gets the shortened radius and panY and the y positioner gets
                // the base radius and rotation, the same pairing that projectX and projectY use
                // below.
                ChartHelpers.drawAnnotations(
                    scope,
                    optimisticAnnotationState,
                    SlotPositioner(scope, radius, panY, 0),
                    SlotPositioner(scope, baseRadius, rotation, 1),
                )
            }

            // Center dot + label for current entry
            val cm = ChartHelpers.projectX(scope, radius, panY, centerX.toFloat())
            // The current entry is projected with the same scales as the chart, so its marker
            // lines up with the grid.
            val cl = ChartHelpers.projectY(scope, baseRadius, rotation, centerY.toFloat())
            val ref = BibleVersions.formatReference(entry, viewModel.storage)
            val labelLayout = layout.measure(ref, TextStyle(color = ChartHelpers.accentColor, fontSize = 15.sp))
            // The current entry's label rectangle is reserved before anything else, so no other
            // label can cover it even though it is painted last; its 9dp right and 10dp up offset
            // matches the final drawText.
            val collisionRects = mutableListOf(
                MineComposables.boundsOf(Offset(9.dp.toPx() + cm, cl - 10.dp.toPx()), labelLayout.size)
            )

            val otherStyle = TextStyle(color = Color(0xFF5F5A50), fontSize = 11.sp)
            // The current entry is skipped by id; a missing longitude or latitude on any other
            // entry throws.
            for (other in entries.value) {
                if (other.id == entry.id) continue
                val ox = ChartHelpers.projectX(scope, radius, panY, other.longitude!!.toFloat())
                val oy = ChartHelpers.projectY(scope, baseRadius, rotation, other.latitude!!.toFloat())

                // Entries projected outside the canvas get neither a dot nor a label.
                if (ox < 0 || oy < 0 || ox > scope.size.width) continue
                if (oy > scope.size.height) continue
                // The dot is drawn before the overlap test, so an entry keeps its dot even when
                // its label is dropped.
                scope.drawCircle(Color(0xFF6D6658), radius = 2.5f.dp.toPx(), center = Offset(ox, oy))
                val otLayout = layout.measure(other.name, otherStyle)
                val op = Offset(4.dp.toPx() + ox, oy - 7.dp.toPx())
                val otRect = MineComposables.boundsOf(op, otLayout.size)
                // Skip labels that would overlap one already drawn
                if (collisionRects.any { it.overlaps(otRect) }) continue
                // Recording the drawn label means later entry and annotation labels must avoid it.
                collisionRects.add(otRect)
                scope.drawText(otLayout, topLeft = Offset(otRect.left, otRect.top))
            }
            if (optimisticAnnotationState != null) {
                // Annotation labels receive the list after all entry labels have been added, so
                // the entry labels already hold their space.
                ChartHelpers.drawLabels(
                    scope,
                    optimisticAnnotationState,
                    SlotPositioner(scope, radius, panY, 2),
                    SlotPositioner(scope, baseRadius, rotation, 3),
                    layout, collisionRects
                )
            }
            // Then current entry dot on top
            scope.drawCircle(Color.White, radius = 7.dp.toPx(), center = Offset(cm, cl))
            // A 5dp accent dot over a 7dp white one leaves a 2dp white ring, drawn last so it sits
            // above every other mark.
            scope.drawCircle(ChartHelpers.accentColor, radius = 5.dp.toPx(), center = Offset(cm, cl))
            scope.drawText(
                labelLayout,
                topLeft = Offset(9.dp.toPx() + cm, cl - 10.dp.toPx())
            )
        }
    }
}
