/*
 * Function0 that drops a pending passage and navigates to it. It clears the Compose state and the
 * view model's pending value first, then navigates to the passage at the current index. Kind 0
 * passes false as the last navigation flag, and every other kind passes true.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndRefreshAction implements Function0 {
    public final int kind;
    public final BibleViewModel database;
    public final Passage passage;
    public final androidx.compose.runtime.MutableState pendingState;

    public ResetAndRefreshAction(BibleViewModel database, Passage passage, androidx.compose.runtime.MutableState pendingState, int kind) {
        this.kind = kind;
        this.database = database;
        this.passage = passage;
        this.pendingState = pendingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clearing both pending holders before navigating means a recomposition during
                // navigation no longer sees the old pending passage.
                this.pendingState.setValue(null);
                BibleViewModel database = this.database;
                database.setPending(null);
                // The current index is read just before the call, so the position is kept as it
                // stands at click time.
                database.navigateTo(this.passage, database.currentIndex(), false);
                return Unit.INSTANCE;
            default:
                this.pendingState.setValue(null);
                BibleViewModel database2 = this.database;
                database2.setPending(null);
                database2.navigateTo(this.passage, database2.currentIndex(), true);
                return Unit.INSTANCE;
        }
    }
}
