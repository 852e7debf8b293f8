/*
 * Adds focus handling: a chains FocusableElement when bl is true and ModifierEmpty otherwise, and
 * loading the class constructs and discards a non-touch-mode focusable element.
 */
package androidx.compose.foundation;

import app.modifier.ModifierEmpty;
import app.modifier.Modifier2;
import app.source.InteractionSource;

public abstract class d_2 {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier2 a(Modifier2 modifier2, boolean bl, InteractionSource interactionSource) {
        Modifier2 modifier22;
        if (bl) {
            modifier22 = new FocusableElement(interactionSource);
        } else {
            modifier22 = ModifierEmpty.instance;
        }
        return modifier2.then(modifier22);
    }
}
