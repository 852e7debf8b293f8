/*
 * Zero-argument action bound to one MutableState, with its kind fixed at construction. Kinds 1, 6
 * and 13 flip the current Boolean, and 5 stores an empty list. Kinds 11, 15 and 23 store true,
 * while 14, 16, 21 and any unlisted kind store false. Kinds 17 and 18 go through
 * StateHelpers.setFlag, 26 and 27 go through StateHelpers.setOption, and the remaining kinds clear
 * the state to null.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

// Resets, toggles or sets a single MutableState; kind selects the action.
public final class ResetStateAction3 implements Function0 {
    public final MutableState state;
    public final int kind;

    public ResetStateAction3(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: this.state.setValue(null); return Unit.INSTANCE;
            // Toggling needs the state to hold a non-null Boolean; null fails on unboxing, and any
            // other type fails on the cast.
            case 1: this.state.setValue(true ^ ((Boolean) this.state.getValue()).booleanValue()); return Unit.INSTANCE;
            case 2: this.state.setValue(null); return Unit.INSTANCE;
            case 3: this.state.setValue(null); return Unit.INSTANCE;
            case 4: { float base = Dimens.base; this.state.setValue(null); return Unit.INSTANCE; }
            // Stores the shared empty list rather than null.
            case 5: this.state.setValue(EmptyList.INSTANCE); return Unit.INSTANCE;
            case 6: this.state.setValue(true ^ ((Boolean) this.state.getValue()).booleanValue()); return Unit.INSTANCE;
            case 7: { float base = Dimens.base; this.state.setValue(null); return Unit.INSTANCE; }
            case 8: this.state.setValue(null); return Unit.INSTANCE;
            case 9: this.state.setValue(null); return Unit.INSTANCE;
            case 10: this.state.setValue(null); return Unit.INSTANCE;
            case 11: this.state.setValue(true); return Unit.INSTANCE;
            case 12: this.state.setValue(null); return Unit.INSTANCE;
            case 13: this.state.setValue(true ^ ((Boolean) this.state.getValue()).booleanValue()); return Unit.INSTANCE;
            case 14: this.state.setValue(false); return Unit.INSTANCE;
            case 15: this.state.setValue(true); return Unit.INSTANCE;
            case 16: this.state.setValue(false); return Unit.INSTANCE;
            // These hand the state to StateHelpers instead of writing it directly, so the stored
            // value is decided there.
            case 17: StateHelpers.setFlag(this.state, true); return Unit.INSTANCE;
            case 18: StateHelpers.setFlag(this.state, false); return Unit.INSTANCE;
            case 19: this.state.setValue(null); return Unit.INSTANCE;
            case 20: this.state.setValue(null); return Unit.INSTANCE;
            case 21: this.state.setValue(false); return Unit.INSTANCE;
            case 22: this.state.setValue(null); return Unit.INSTANCE;
            case 23: this.state.setValue(true); return Unit.INSTANCE;
            case 24: this.state.setValue(null); return Unit.INSTANCE;
            case 25: this.state.setValue(null); return Unit.INSTANCE;
            case 26: StateHelpers.setOption(this.state, true); return Unit.INSTANCE;
            case 27: StateHelpers.setOption(this.state, false); return Unit.INSTANCE;
            case 28: this.state.setValue(null); return Unit.INSTANCE;
            // Any kind outside 0 to 28, including negative ones, lands here and stores false.
            default: this.state.setValue(false); return Unit.INSTANCE;
        }
    }
}
