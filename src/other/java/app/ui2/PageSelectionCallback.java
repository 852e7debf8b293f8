/*
 * Turns a chosen scroll position into a state change: it clears a MutableState shared with the
 * creating composable, so readers of that state recompose, then moves the held ScrollState to that
 * position.
 */
package app.ui2;

import java.util.Set;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Callback that receives an Integer scroll target; any other argument type fails the cast.
 */
public final class PageSelectionCallback implements Function1 {
    /**
     * Picks a branch in invoke, though kind 0 and every other value currently run the same steps.
     */
    public final int kind;
    public final MutableState selection;
    public final ScrollState scrollState;

    public PageSelectionCallback(MutableState mutableState, ScrollState scrollState, int kind) {
        this.kind = kind;
        this.selection = mutableState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ScrollState scrollState = this.scrollState;
        MutableState selection = this.selection;
        int kind = this.kind;
        // Every kind clears the selection before scrolling to the given position.
        switch (kind) {
            case 0: {
                // A null or non-Integer argument throws here, before any state is touched, so the
                // selection stays set on bad input.
                int iIntValue = ((Integer) obj).intValue();
                Set valueSet = WordStepperKt.valueSet;
                selection.setValue(null);
                // The integer goes to scrollTo unchanged; for example, 240 becomes the new scroll
                // value.
                scrollState.scrollTo(iIntValue);
                return unit;
            }
            default: {
                int iIntValue = ((Integer) obj).intValue();
                Set valueSet = WordStepperKt.valueSet;
                selection.setValue(null);
                scrollState.scrollTo(iIntValue);
                return unit;
            }
        }
    }
}
