/*
 * Wraps a recorded graphics layer as a DrawScope function so it can be passed wherever a draw
 * lambda is expected, replaying the layer under a fixed scale and a translation built from the
 * other constructor values.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class ClippedDrawAction(private val outerQuad: Offset, private val cropX: Float, private val cropY: Float, private val src: GraphicsLayer) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    val outerQuad = outerQuad
    val cropX = cropX
    val cropY = cropY
    val src = src
    // Draws the layer at quarter scale, shifted by the offset minus the crop
    scope.withTransform({ scale(0.25f, 0.25f, Offset.Zero) }) {
      // The translation runs inside the scaled space, so it is in unscaled units: offset x 100
      // with crop x 20 shifts by 80, landing 20 pixels right on screen.
      translate(outerQuad.x - cropX, outerQuad.y - cropY) {
        drawLayer(src)
      }
    }
  }
}
