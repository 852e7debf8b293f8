/*
 * Stores the arguments of one showHardWordPopup call so Compose can call it again with a fresh
 * Composer. invoke reads database, action and changed once before the switch. It takes the
 * Composer from its first argument and unboxes the second as an Integer only to discard it, so a
 * null there throws NullPointerException before the popup is drawn.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for showHardWordPopup. All three variants make the same call, so the variant
 * value does not change what is drawn.
 */
public final class RenderAction implements Function2 {
    public final int changed;
    public final String $letter;
    public final int variant;
    public final BibleViewModel database;
    public final String text;
    public final int index;
    public final Function0 action;

    /**
     * Argument order is database, text, letter, index, action, changed, then variant, which
     * differs from the field order.
     */
    public RenderAction(BibleViewModel database, String str, String str2, int i, Function0 function0, int i2, int i3) {
        this.variant = i3;
        this.database = database;
        this.text = str;
        this.$letter = str2;
        this.index = i;
        this.action = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BibleViewModel database = this.database;
        Function0 function0 = this.action;
        int i = this.changed;
        // Any variant other than 0 or 1 falls to the default branch, so an unknown variant still
        // draws the popup rather than failing.
        switch (this.variant) {
            case 0:
                // With a changed of 2, the restarted call receives updateChangedFlags of 3.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit, so the restarted call recomposes.
                // updateChangedFlags adjusts the stored flags for that restart.
                BookDetailScreensKt.showHardWordPopup(database, this.text, this.$letter, this.index, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.showHardWordPopup(database, this.text, this.$letter, this.index, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.showHardWordPopup(database, this.text, this.$letter, this.index, function0, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
