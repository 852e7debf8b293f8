package app.ui2;

import java.util.Set;

/**
 * kind is taken from the last constructor argument. Every kind assigns value straight to the state
 * except kind 2.
 */
public final class SetValueAction implements y5.a_2 {
    public final int kind;
    public final String value;
    public final M.c0_2 state;

    public SetValueAction(String value, M.c0_2 state, int id) {
        this.kind = id;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        j5.B_2 unit = j5.B_2.a;
        String value = this.value;
        M.c0_2 state2 = this.state;
        switch (kind) {
            case 0:
                state2.setValue(value);
                return unit;
            case 1:
                state2.setValue(value);
                return unit;
            case 2:
                Set PALETTE_EXPORT_PRESET = ColorSets.exportPreset;
                // Kind 2 treats the state as a Set and picks k5.F.F when value is already a
                // member, k5.F.J otherwise. The state must therefore hold a Set here.
                state2.setValue(((Set) state2.getValue()).contains(value)
                        ? k5.F.F((Set) state2.getValue(), value)
                        : k5.F.J((Set) state2.getValue(), value));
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
            default:
                state2.setValue(value);
                return unit;
        }
    }
}
