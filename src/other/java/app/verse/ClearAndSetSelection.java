/*
 * One-argument callback that clears a selection to null and stores the given integer in an int
 * state. Both branches do the same work, so kind changes nothing observable.
 */
package app.verse;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearAndSetSelection implements Function1 {
    public final androidx.compose.runtime.MutableState selection;
    public final int kind;
    public final androidx.compose.runtime.MutableIntState scrollState;

    public ClearAndSetSelection(androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableIntState scrollState, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.scrollState = scrollState;
    }

    @Override
    public Object invoke(Object value) {
        return switch (kind) {
            case 0 -> {
                // The argument must be an Integer; any other type throws ClassCastException, and a
                // null throws NullPointerException when unboxed.
                int i = ((Integer) value).intValue();
                Set choices = SelectionScreenKt.CHOICES;
                this.selection.setValue(null);
                this.scrollState.setIntValue(i);
                yield Unit.INSTANCE;
            }

            default -> {
                int i2 = ((Integer) value).intValue();
                Set choices = SelectionScreenKt.CHOICES;
                this.selection.setValue(null);
                this.scrollState.setIntValue(i2);
                yield Unit.INSTANCE;
            }
        };
    }
}
