/*
 * Draws text content and then redraws rounded slices of it as highlight spans, whenever spans
 * exist and a selection coordinate is set. The content is recorded once into the shared paint
 * layer, and each span replays a clipped slice of that layer through its own layer from the spans
 * pool. The pool lives outside this drawer and grows across frames without ever shrinking. When
 * there are no spans, no selection or no hardware canvas, only the plain content is drawn.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import com.tortabex.app.ui.Highlights

private class HighlightDrawer2(
    private val layoutSource: StateHolder,
    private val paint: GraphicsLayer,
    private val spans: MutableList<GraphicsLayer>,
    private val itemFactory: GraphicsContext,
    private val selection: MutableState<LayoutCoordinates?>,
    private val alpha: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(draw: ContentDrawScope) {
        val layout = layoutSource.state.snapshot().spans
        // bounds stays null when the span list is empty or the selection has no coordinates, and
        // that sends drawing to the plain path below.
        val bounds = if (layout.isNotEmpty()) {
            selection.value?.let { Highlights.originOf(it, Offset.Zero) }
        } else {
            null
        }
        if (bounds == null) {
            draw.drawContent()
            return
        }
        val canvas = draw.drawContext.canvas
        // Highlights are recorded into GraphicsLayers only on hardware-accelerated canvases, and
        // software canvases get the content with no highlights.
        if (canvas.nativeCanvas.isHardwareAccelerated) {
            with(draw) {
                paint.record { draw.drawContent() }
                drawLayer(paint)
            }
            // Tops up the pool so that every span index has a layer, reusing the layers made in
            // earlier frames.
            while (spans.size < layout.size) {
                spans.add(itemFactory.createGraphicsLayer())
            }
            // Each highlight span gets its own layer, clipped to the span's rounded outline
            layout.forEachIndexed { idx, span ->
                val rect = span.brush.translate(-bounds)
                val outline = Path()
                // Uses span.width as both corner radii of the clip outline.
                outline.addRoundRect(RoundRect(rect, CornerRadius(span.width, span.width)))
                Highlights.drawSpanOutline(draw, rect, span.width, outline)
                draw.clipPath(outline) {
                    Highlights.drawLayerSlice(draw, paint, spans[idx], rect, Offset.Zero, alpha)
                }
            }
        } else {
            draw.drawContent()
        }
    }
}
