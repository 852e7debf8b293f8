package app.verse;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds do the same thing: clear the selection, then pass the integer value to scrollState.i.
 */
public final class ClearAndSetSelection implements Function1 {
    public final M.c0_2 selection;
    public final int kind;
    public final M.g0_2 scrollState;

    public ClearAndSetSelection(M.c0_2 selection, M.g0_2 scrollState, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.scrollState = scrollState;
    }

    @Override
    public Object invoke(Object value) {
        return switch (kind) {
            case 0 -> {
                // value must be an Integer. Null fails on unboxing and any other type fails the
                // cast.
                int i = ((Integer) value).intValue();
                Set choices = SelectionScreenKt.CHOICES;
                // The selection is cleared before the scroll state is set.
                this.selection.setValue(null);
                this.scrollState.i(i);
                yield Unit.INSTANCE;
            }

            default -> {
                int i2 = ((Integer) value).intValue();
                Set choices = SelectionScreenKt.CHOICES;
                this.selection.setValue(null);
                this.scrollState.i(i2);
                yield Unit.INSTANCE;
            }
        };
    }
}
