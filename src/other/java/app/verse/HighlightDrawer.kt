/*
 * Draws content with highlight shapes lifted over it. When the overlay has items and a selection
 * is present, the content is recorded into a background graphics layer and drawn. Then each
 * overlay shape gets a rounded frame, and a clipped region of that layer is drawn into the shape's
 * own pooled layer at the given alpha. The pool is kept across calls and only grows, one layer per
 * item index. With no items, no selection, no offset, or a canvas without hardware acceleration,
 * the content is drawn plainly.
 */
package app.verse

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.runtime.MutableState
import com.tortabex.app.ui.HighlightEffects

class HighlightDrawer(private val host: HighlightHost, private val background: GraphicsLayer, private val pool: MutableList<GraphicsLayer>, private val factory: GraphicsContext, private val selection: MutableState<Any?>, private val alpha: Float) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        val items = host.overlay.snapshot().items as List<*>
        // The selection is read only when there are items, so an empty overlay falls straight
        // through to plain drawing.
        val selectedRect = if (items.isNotEmpty()) selection.value as androidx.compose.ui.layout.LayoutCoordinates? else null

        val dragRect = if (selectedRect != null) {
            // This offset, from HighlightEffects, is the origin that every shape's bounds are
            // translated against below.
            HighlightEffects.coordinatesOffset(selectedRect, 0L)
        } else null

        if (dragRect == null) {
            drawScope.drawContent()
            return
        }

        val canvasContext = drawScope
        val nativeCanvas = canvasContext.drawContext.canvas

        // Layer recording is used only on hardware-accelerated canvases. Software canvases draw
        // the content directly in the else branch.
        val isHardwareAccelerated = nativeCanvas.nativeCanvas.isHardwareAccelerated()

        if (isHardwareAccelerated) {
            // The content is recorded once and drawn before any shape, so every shape samples the
            // same background picture.
            drawScope.record(background, block = ContentRecorder(drawScope, 0))
            drawScope.drawLayer(background)

            val cachedPaints = pool
            val growFactory = factory
            val maxItems = items.size

            // Grows the pool so that cachedPaints[currentIndex] never goes out of range. For
            // example, three items and one pooled layer add two new layers.
            while (cachedPaints.size < maxItems) { cachedPaints.add(growFactory.createGraphicsLayer()) }

            items.forEachIndexed { currentIndex, item ->
                val selectionInfo = item as HighlightShape
                val fillRect = selectionInfo.bounds
                val availableRect = selectionInfo.cornerRadius

                // xor flips the sign bits of both packed coordinates, i.e. negates the offset
                val selectPath = fillRect.translate(-dragRect)
                val clipPath = Path()

                // The same radius is used for x and y on all four corners, so the clip matches the
                // frame that drawRoundedFrame draws with availableRect.
                val radius = CornerRadius(availableRect, availableRect)
                val cornerRadius = CornerRadius(radius.x, radius.y)
                val corners = RoundRect(selectPath.left, selectPath.top, selectPath.right, selectPath.bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

                clipPath.addRoundRect(corners)
                HighlightEffects.drawRoundedFrame(drawScope, selectPath, availableRect, clipPath)

                val drawContext = canvasContext.drawContext
                val savedSize = drawContext.size

                // Save before clipping so the clip affects only this shape. The finally block
                // restores the canvas and the size even if drawing throws, leaving later shapes
                // unclipped.
                drawContext.canvas.save()

                try {
                    drawContext.transform.clipPath(clipPath, ClipOp.Intersect)

                    HighlightEffects.drawLayerRegion(drawScope, background, cachedPaints[currentIndex], selectPath, 0L, alpha)
                } finally {
                    drawContext.canvas.restore(); drawContext.size = savedSize
                }
            }
        } else {
            drawScope.drawContent()
        }
    }
}
