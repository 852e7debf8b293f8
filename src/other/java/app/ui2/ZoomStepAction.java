/*
 * Applies one fixed zoom step to a shared MutableFloatState each time it is invoked; kind picks
 * the direction and the limit. Kinds 0 and 2 divide the value by 1.6, and kind 1 and every other
 * kind multiply it. Each result goes with its bound to ComposeUtilsKt.maxFloat or minFloat before
 * being written back.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableFloatState;
import app.ui.panel.ComposeUtilsKt;
import kotlin.Unit;

public final class ZoomStepAction implements Function0 {
    public final int kind;
    public final MutableFloatState state;

    public ZoomStepAction(MutableFloatState floatState, int i) {
        this.kind = i;
        this.state = floatState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableFloatState floatState = this.state;
        switch (i) {
            case 0:
                // From 1.0 this computes 0.625 and hands it to maxFloat with 0.08; kind 2 does the
                // same with 0.4.
                floatState.setFloatValue(ComposeUtilsKt.maxFloat(floatState.getFloatValue() / 1.6f, 0.08f));
                break;
            case 1:
                // From 1.0 this computes 1.6 and hands it to minFloat with 3.0.
                floatState.setFloatValue(ComposeUtilsKt.minFloat(floatState.getFloatValue() * 1.6f, 3.0f));
                break;
            case 2:
                floatState.setFloatValue(ComposeUtilsKt.maxFloat(floatState.getFloatValue() / 1.6f, 0.4f));
                break;
            default:
                // Reached by any kind other than 0, 1 or 2; from 10.0 this computes 16.0 and hands
                // it to minFloat with 40.0.
                floatState.setFloatValue(ComposeUtilsKt.minFloat(floatState.getFloatValue() * 1.6f, 40.0f));
                break;
        }
        return Unit.INSTANCE;
    }
}
