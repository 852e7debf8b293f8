package glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * The content of a [com.tortabex.app.ui.GlassBackdropHost], recorded on each draw, that frosted
 * panes above it blur behind themselves.
 */
class Backdrop {
    /** The recorded content, or null before the first draw. */
    var layer: GraphicsLayer? = null
        private set

    /** Where the content sits in root coordinates, or null while detached. */
    var origin: Offset? = null
        private set

    var blurRadius: Float = 0f
        private set

    private var blurLayers: MutableList<GraphicsLayer>? = null
    private var graphicsContext: GraphicsContext? = null

    fun update(
        contentLayer: GraphicsLayer,
        origin: Offset?,
        blurLayers: MutableList<GraphicsLayer>,
        graphicsContext: GraphicsContext,
        blurRadiusPx: Float,
    ) {
        layer = contentLayer
        this.origin = origin
        this.blurLayers = blurLayers
        this.graphicsContext = graphicsContext
        blurRadius = blurRadiusPx
    }

    /** A layer for a pane to blur into, released with the host's layers; null before a draw. */
    fun newBlurLayer(): GraphicsLayer? {
        val layer = graphicsContext?.createGraphicsLayer() ?: return null
        blurLayers?.add(layer)
        return layer
    }
}
