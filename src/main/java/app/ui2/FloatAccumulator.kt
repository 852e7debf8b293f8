/*
 * Adds each reported float amount to a shared FloatRef whatever the mode, without reading or
 * consuming the pointer change.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref.FloatRef

class FloatAccumulator(private val accumulator: FloatRef, private val mode: Int) : Function2<PointerInputChange, Float, Unit>
{
    override fun invoke(change: PointerInputChange, value: Float)
    {
        when (mode) {
            0 -> accumulator.element += value
            else -> accumulator.element += value
        }
    }
}
