/*
 * Offset lambda that rounds x and y to whole pixels, ignoring the density it receives.
 */
package app.ui2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class PixelOffset(private val x: Float, private val y: Float) : (Density) -> IntOffset {
    override fun invoke(p1: Density): IntOffset =
        IntOffset(x.roundToInt(), y.roundToInt())
}
