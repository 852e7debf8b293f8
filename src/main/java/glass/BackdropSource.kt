package glass

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates

/** A layer that frosted surfaces may blur from, and where it is laid out. */
class BackdropSource {
    var layer: GraphicsLayer? = null
    var coordinates: LayoutCoordinates? = null
}
