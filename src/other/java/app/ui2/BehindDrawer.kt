/*
 * Paints a backdrop layer inside a shape whenever it is invoked as a draw callback. It turns the
 * shape's outline at the current size into a path, passes that path and a corner radius to
 * drawOutlineCutout, then clips the canvas to the same path and calls drawBackdropLayer with the
 * backdrop's layer and overlay. The canvas and draw size are saved before clipping and put back
 * afterwards.
 */
package app.ui2

import androidx.compose.ui.graphics.nativeCanvas
import com.tortabex.app.ui.drawBackdropLayer
import com.tortabex.app.ui.drawOutlineCutout

class BehindDrawer(
    private val backdrop: BackdropState,
    private val shape: androidx.compose.foundation.shape.RoundedCornerShape,
    private val overlay: androidx.compose.ui.graphics.layer.GraphicsLayer,
    private val highlightCornerRadius: Float,
    private val anchorOffset: androidx.compose.runtime.MutableState<*>,
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(f: androidx.compose.ui.graphics.drawscope.DrawScope) {
        // With no backdrop layer yet, the call returns before touching the canvas.
        val layer = backdrop.layer ?: return
        val canvas = f.drawContext.canvas
        // Draws nothing on a canvas without hardware acceleration.
        if (!canvas.nativeCanvas.isHardwareAccelerated) {
            return
        }
        val size = f.size
        val layoutDirection = f.layoutDirection
        // The outline is rebuilt on each draw from the current size and layout direction, so
        // resizing is followed.
        val outline = shape.createOutline(size, layoutDirection, f)
        // The path h is used both for the cutout and the clip, so both match the outline exactly.
        val h = androidx.compose.ui.graphics.Path()
        when (outline) {
            is androidx.compose.ui.graphics.Outline.Rectangle -> h.addRect(outline.rect)
            is androidx.compose.ui.graphics.Outline.Rounded -> h.addRoundRect(outline.roundRect)
            is androidx.compose.ui.graphics.Outline.Generic -> h.addPath(outline.path)
        }
        // Only rounded outlines supply a corner radius; other outline types use zero.
        val cornerRadius = when (outline) {
            is androidx.compose.ui.graphics.Outline.Rounded -> outline.roundRect.topLeftCornerRadius.x
            else -> 0.0f
        }
        drawOutlineCutout(
            f,
            androidx.compose.ui.geometry.Rect(androidx.compose.ui.geometry.Offset.Zero, f.size),
            cornerRadius,
            h
        )
        val drawContext = f.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        // The previous state is restored in finally, so the clip never outlives this call, even if
        // drawing throws.
        try {
            // Далі малюємо лише в межах контуру
            drawContext.transform.clipPath(h, androidx.compose.ui.graphics.ClipOp.Intersect)
            // Both state values must hold an Offset, or the casts throw; e.g. position (100, 40)
            // minus anchor (20, 10) gives (80, 30).
            drawBackdropLayer(
                f,
                layer,
                overlay,
                androidx.compose.ui.geometry.Rect(androidx.compose.ui.geometry.Offset.Zero, f.size),
                (backdrop.positionState.value as androidx.compose.ui.geometry.Offset) - (anchorOffset.value as androidx.compose.ui.geometry.Offset),
                highlightCornerRadius,
            )
        } finally {
            drawContext.canvas.restore(); drawContext.size = previousSize
        }
    }
}
