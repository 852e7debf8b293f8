/*
 * Runs one dismiss step for a passage dialog: it calls updatePassage with the stored passage and
 * int, and it clears the confirm state either after or before that call. The constructor's last
 * argument is the selector, fixed for the life of the instance.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * $$default picks the flag passed to updatePassage: false for 0, 2 and 4, true for 1, 3 and any
 * other value. It also picks whether the confirm state is cleared after the update (0 to 3) or
 * before it (4 and above). The state always ends as null.
 */
public final class DialogDismissAction implements Function0 {
    public final int $$default;

    /**
     * The view model whose updatePassage every branch calls.
     */
    public final BibleViewModel $dismissKeyboardController;

    public final Passage $$this$DialogSurface;

    /**
     * Passed unchanged as the second argument of updatePassage in every branch.
     */
    public final int $onValueChange;

    public final androidx.compose.runtime.MutableState $onConfirm;

    public DialogDismissAction(BibleViewModel database, Passage passage2, int i, androidx.compose.runtime.MutableState mutableState, int i2) {
        this.$$default = i2;
        this.$dismissKeyboardController = database;
        this.$$this$DialogSurface = passage2;
        this.$onValueChange = i;
        this.$onConfirm = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Example: selector 3 calls updatePassage(passage, n, true) and then sets the state to
        // null, while selector 7 sets null first and then calls updatePassage with true.
        switch ($$default) {
            case 0:
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, false);
                this.$onConfirm.setValue(null);
                return unit;
            case 1:
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, true);
                this.$onConfirm.setValue(null);
                return unit;
            case 2:
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, false);
                this.$onConfirm.setValue(null);
                return unit;
            case 3:
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, true);
                this.$onConfirm.setValue(null);
                return unit;
            // From 4 on the state is cleared first, so if updatePassage throws, the state is
            // already null. In cases 0 to 3 the same exception leaves the state unchanged.
            case 4:
                this.$onConfirm.setValue(null);
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, false);
                return unit;
            default:
                this.$onConfirm.setValue(null);
                this.$dismissKeyboardController.updatePassage(this.$$this$DialogSurface, this.$onValueChange, true);
                return unit;
        }
    }
}
