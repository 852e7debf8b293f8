/*
 * Click action that writes one fixed value into a MutableState, chosen by kind: a K2 constant,
 * true, false, null, 0.0f, or a call to a MineComposables or CanvasGestures helper. The current
 * value is never read. Any kind not matched by a case falls to the CanvasGestures branch instead
 * of raising an error.
 */
package app.ui2;

import app.io.MineComposables;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {

    public final int kind;
    public final MutableState state;

    /**
     * Arguments come in as state then kind, the reverse of the field order.
     */
    public ResetStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean boolValueOf = Boolean.FALSE;
        Boolean boolValueOf2 = Boolean.TRUE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 write K2 constants. The state is untyped here, so pairing a kind
                // with a state of another type is not caught at this point.
                mutableState.setValue(K2.SEARCH);
                break;
            case 1:
                mutableState.setValue(K2.LAYERS);
                break;
            case 2:
                mutableState.setValue(K2.STATS);
                break;
            case 3:
                // Null is written by kinds 3, 13 to 18 and 25, so readers of those states must
                // accept null.
                mutableState.setValue(null);
                break;
            case 4:
                // True is written by kinds 4, 5, 12, 19 and 28.
                mutableState.setValue(boolValueOf2);
                break;
            case 5:
                mutableState.setValue(boolValueOf2);
                break;
            case 6:
                // False is written by kinds 6, 11, 20 to 23, 26 and 27.
                mutableState.setValue(boolValueOf);
                break;
            case 7:
                // Kinds 7 and 10 use setFlagValue, and kinds 8 and 9 use setFlagState, each pair
                // with opposite booleans.
                MineComposables.setFlagValue(mutableState, true);
                break;
            case 8:
                MineComposables.setFlagState(mutableState, true);
                break;
            case 9:
                MineComposables.setFlagState(mutableState, false);
                break;
            case 10:
                MineComposables.setFlagValue(mutableState, false);
                break;
            case 11:
                mutableState.setValue(boolValueOf);
                break;
            case 12:
                mutableState.setValue(boolValueOf2);
                break;
            case 13:
                mutableState.setValue(null);
                break;
            case 14:
                mutableState.setValue(null);
                break;
            case 15:
                mutableState.setValue(null);
                break;
            case 16:
                mutableState.setValue(null);
                break;
            case 17:
                mutableState.setValue(null);
                break;
            case 18:
                mutableState.setValue(null);
                break;
            case 19:
                mutableState.setValue(boolValueOf2);
                break;
            case 20:
                mutableState.setValue(boolValueOf);
                break;
            case 21:
                mutableState.setValue(boolValueOf);
                break;
            case 22:
                mutableState.setValue(boolValueOf);
                break;
            case 23:
                mutableState.setValue(boolValueOf);
                break;
            case 24:
                // This is the only numeric value, boxed as Float, so this state's readers must
                // expect a Float.
                mutableState.setValue(Float.valueOf(0.0f));
                break;
            case 25:
                mutableState.setValue(null);
                break;
            case 26:
                mutableState.setValue(boolValueOf);
                break;
            case 27:
                mutableState.setValue(boolValueOf);
                break;
            case 28:
                mutableState.setValue(boolValueOf2);
                break;
            default:
                // Reached by kind 29 and by any value outside 0 to 28, including negatives.
                CanvasGestures.setFlag(mutableState, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
