package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Gesture handler. The third argument is a factor applied to the stored size, and the second is a
 * pan offset.
 */
public final class SizeAnimator implements Function4 {
    public final androidx.compose.runtime.MutableFloatState sizeState;
    public final androidx.compose.runtime.MutableState colorState;

    public SizeAnimator(androidx.compose.runtime.MutableFloatState floatState, androidx.compose.runtime.MutableState mutableState) {
        this.sizeState = floatState;
        this.colorState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.ui.geometry.Offset offset2 = (androidx.compose.ui.geometry.Offset) obj2;
        float fFloatValue = ((Float) obj3).floatValue();
        androidx.compose.runtime.MutableFloatState floatState = this.sizeState;
        floatState.setFloatValue(kotlin.ranges.RangesKt.coerceIn(floatState.getFloatValue() * fFloatValue, 1.0f, 5.0f));
        // The stored value is read back rather than the product, so the check below sees what
        // RangesKt.coerceIn returned.
        float fValue = floatState.getFloatValue();
        androidx.compose.runtime.MutableState mutableState = this.colorState;
        // At the base scale the offset is reset, otherwise the pan is added to it.
        long j = fValue == 1.0f ? 0L : androidx.compose.ui.geometry.Offset.plus-MK-Hz9U(((androidx.compose.ui.geometry.Offset) mutableState.getValue()).getPackedValue(), offset2.getPackedValue());
        mutableState.setValue(androidx.compose.ui.geometry.Offset.box-impl(j));
        return Unit.INSTANCE;
    }
}
