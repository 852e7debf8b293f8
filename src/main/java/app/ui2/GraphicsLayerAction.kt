/*
 * Sets a graphics layer's alpha, and either its horizontal offset or its scale, from the current
 * value of state.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAction(
    private val state: State<Number>,
    private val mode: Int
) {
    fun apply(scope: GraphicsLayerScope) {
        // Any mode other than 0 takes the scaling branch.
        if (mode == 0) {
            // Fade in while sliding 24dp into place
            val progress = state.value.toFloat()
            scope.alpha = progress
            // Density turns the 24dp offset into pixels, so progress 0.5 leaves the layer 12dp to
            // the right of its resting place.
            scope.translationX = scope.density * 24 * (1f - progress)
        } else {
            // Fade in while scaling up from 94%
            val progress = state.value.toFloat()
            scope.alpha = progress
            // Progress 0 gives scale 0.94 and progress 1 gives 1.0.
            val scale = 0.94f + 0.06f * progress
            scope.scaleX = scale
            scope.scaleY = scale
        }
    }
}
