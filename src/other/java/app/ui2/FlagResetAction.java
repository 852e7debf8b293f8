/*
 * Packages a one-shot state write as a no-argument Function0, so a caller can build one with a
 * state and a variant number and invoke it later. The variant and state are fixed at construction
 * and read only in invoke, which takes exactly one switch branch, performs a single write and
 * returns. No branch reads the state's old value, so invoking the same instance twice leaves the
 * same result as invoking it once.
 */
package app.ui2;

import java.util.HashMap;

/**
 * Writes a fixed value, chosen by variant, into one state. Every variant returns Unit.
 */
public final class FlagResetAction implements kotlin.jvm.functions.Function0 {

    /**
     * Fixed at construction and not checked there; an unknown number only shows up in invoke,
     * where it falls to the default branch.
     */
    public final int variant;

    /**
     * The value type written depends on variant: Boolean for most, null for 19 and an empty list
     * for 20, so the state must accept whatever its variant stores.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * Many variants write the same FALSE, so passing the wrong variant number often has no visible
     * effect until it lands on a TRUE, null or list case.
     */
    public FlagResetAction(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // One shared Unit is returned by every branch, so the result carries no information about
        // which value was written.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.state;
        // Most variants write FALSE. Variants 3, 7, 9, 13, 14, 24 and 26 write TRUE, 15 and 22 go
        // through setChecked, 19 clears the state to null and 20 stores kotlin.collections.EmptyList.INSTANCE.
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                {
                    // The map is never used in cases 11 to 14. Reading the static field only
                    // forces CanvasGestures to be initialised before the write.
                    HashMap stateMap = CanvasGestures.stateMap;
                    mutableState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 12:
                {
                    HashMap stateMap = CanvasGestures.stateMap;
                    mutableState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 13:
                {
                    HashMap stateMap = CanvasGestures.stateMap;
                    mutableState.setValue(Boolean.TRUE);
                    return unit;
                }
            case 14:
                {
                    HashMap stateMap = CanvasGestures.stateMap;
                    mutableState.setValue(Boolean.TRUE);
                    return unit;
                }
            case 15:
                // Unlike the other true/false cases, this value goes through SettingsPanels rather
                // than being set directly.
                SettingsPanels.setChecked(mutableState, true);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                // Writes null rather than a Boolean, so readers of this state must handle an empty
                // value.
                mutableState.setValue(null);
                return unit;
            case 20:
                // Stores the shared empty-list singleton, so every invoke of this variant writes
                // the same instance rather than allocating a new list.
                mutableState.setValue(kotlin.collections.EmptyList.INSTANCE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                // Same path as variant 15 but with false; the plain FALSE cases bypass setChecked.
                SettingsPanels.setChecked(mutableState, false);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Any variant above 28 or below 0 lands here and writes FALSE.
            default:
                {
                    // The value is unused; the read only forces SettingsPanels to be initialised.
                    androidx.compose.runtime.ProvidableCompositionLocal localSettings = SettingsPanels.localSettings;
                    mutableState.setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
