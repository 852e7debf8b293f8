package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Gesture handler. The third argument is a factor applied to the stored size, and the second is a
 * pan offset.
 */
public final class SizeAnimator implements Function4 {
    public final M.f0_2 sizeState;
    public final M.c0_2 colorState;

    public SizeAnimator(M.f0_2 floatState, M.c0_2 mutableState) {
        this.sizeState = floatState;
        this.colorState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.c_2 offset2 = (e0.c_2) obj2;
        float fFloatValue = ((Float) obj3).floatValue();
        M.f0_2 floatState = this.sizeState;
        floatState.i(P4.a_2.t(floatState.h() * fFloatValue, 1.0f, 5.0f));
        // The stored value is read back rather than the product, so the check below sees what
        // P4.a_2.t returned.
        float fValue = floatState.h();
        M.c0_2 mutableState = this.colorState;
        // At the base scale the offset is reset, otherwise the pan is added to it.
        long j = fValue == 1.0f ? 0L : e0.c_2.i(((e0.c_2) mutableState.getValue()).a, offset2.a);
        mutableState.setValue(new e0.c_2(j));
        return Unit.INSTANCE;
    }
}
