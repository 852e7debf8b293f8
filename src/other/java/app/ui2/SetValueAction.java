/*
 * No-argument action that stores the captured string in a MutableState. Every kind except 2 writes
 * the string directly, while kind 2 toggles the string's membership in a Set held by the state.
 */
package app.ui2;

import java.util.Set;

public final class SetValueAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String value;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The kind comes from the third argument, so new SetValueAction(s, st, 2) builds the toggle.
     */
    public SetValueAction(String value, androidx.compose.runtime.MutableState state, int id) {
        this.kind = id;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String value = this.value;
        androidx.compose.runtime.MutableState state2 = this.state;
        switch (kind) {
            case 0:
                state2.setValue(value);
                return unit;
            case 1:
                state2.setValue(value);
                return unit;
            // With state {"a","b"}, value "a" leaves {"b"} and value "c" gives {"a","b","c"}. Each
            // call writes a new Set rather than changing the old one.
            case 2:
                Set PALETTE_EXPORT_PRESET = ColorSets.exportPreset;
                // Kind 2 treats the state as a Set and picks SetsKt.minus when value is already a
                // member, SetsKt.plus otherwise. The state must therefore hold a Set here.
                state2.setValue(((Set) state2.getValue()).contains(value)
                        ? kotlin.collections.SetsKt.minus((Set) state2.getValue(), value)
                        : kotlin.collections.SetsKt.plus((Set) state2.getValue(), value));
                return unit;
            case 3:
                IntroColors introColors = IntroScreensKt.introPalette;
                state2.setValue(value);
                return unit;
            case 4:
                Object obj = LanguagePicker.languageChoices;
                state2.setValue(value);
                return unit;
            case 5:
                Object obj2 = LanguagePicker.languageChoices;
                state2.setValue(value);
                return unit;
            case 6:
                state2.setValue(value);
                return unit;
            // Kinds above 6 and negative kinds fall through to here and behave like kind 0.
            default:
                state2.setValue(value);
                return unit;
        }
    }
}
