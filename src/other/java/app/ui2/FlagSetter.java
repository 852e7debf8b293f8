/*
 * Turns an integer chosen at construction into one fixed write on a single Compose MutableState,
 * so one class can serve as many different no-argument callbacks. invoke picks its branch from
 * variant on every call and returns the same Unit value from each branch. Neither field is written
 * after construction, so each call repeats the same write.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a fixed value into the state for each variant. Variants 0, 6, 7 and 8 clear it to null.
 * Variants 9 to 12 go through FlagStates. The rest set true or false.
 */
public final class FlagSetter implements Function0 {
    /**
     * Chooses the switch branch in invoke. Values 0 through 15 have their own case, and any other
     * value, including a negative one, falls to default and writes TRUE.
     */
    public final int variant;
    /**
     * The one state that every branch writes to, either directly or by handing it to FlagStates.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * The arguments come as state and then variant, the reverse of the field order. For example,
     * new FlagSetter(s, 2) sets s to FALSE on every invoke.
     */
    public FlagSetter(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @java.lang.Override()
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        // Different numbers do not always mean different behaviour: 1, 3 and 13 all set TRUE, and
        // 2, 4, 14 and 15 all set FALSE.
        switch (variant) {
            case 0:
                state.setValue(null);
                return unit;
            case 1:
                state.setValue(Boolean.TRUE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                {
                    // Reading this static field makes sure TitleViews is initialised before the
                    // flag is cleared.
                    kotlin.text.Regex preloaded = TitleViews.sharedValue;
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            case 6:
                state.setValue(null);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(null);
                return unit;
            // Unlike the direct writes, what these four variants do is decided inside FlagStates.
            // They pass it only the state and a boolean.
            case 9:
                FlagStates.setExpanded(state, true);
                return unit;
            case 10:
                FlagStates.setExpanded(state, false);
                return unit;
            case 11:
                FlagStates.setVisible(state, true);
                return unit;
            case 12:
                FlagStates.setVisible(state, false);
                return unit;
            case 13:
                state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            // Every variant above 15 sets true.
            default:
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
