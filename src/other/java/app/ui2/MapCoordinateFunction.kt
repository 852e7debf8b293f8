/*
 * Converts the Number to Float and maps it with scaleX when kind is 0 or 2, otherwise with scaleY,
 * passing the stored draw scope, size and float state.
 */
package app.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.drawscope.DrawScope

class MapCoordinateFunction(
    val drawScope: DrawScope,
    val size: Float,
    val floatState: MutableFloatState,
    val kind: Int,
) : (Number) -> Float {
    override fun invoke(coord: Number): Float {
        val d = coord.toFloat()
        return when (kind) {
            0, 2 -> scaleX(drawScope, size, floatState, d)
            else -> scaleY(drawScope, size, floatState, d)
        }
    }
}
