/*
 * Turns the stored CrossRef into a Passage with BookDetailScreensKt.toReference and writes it into
 * a Compose MutableState, so readers of that state see the selected reference.
 */
package app.ui2;

import app.bible.Passage;
import app.bible.model.CrossRef;

public final class LoadStateAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final CrossRef crossRef;

    public final androidx.compose.runtime.MutableState state;

    public LoadStateAction(CrossRef crossRef, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.crossRef = crossRef;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so variant does not change the outcome.
        switch (this.variant) {
            case 0:
                Passage passage = BookDetailScreensKt.toReference(this.crossRef);
                this.state.setValue(passage);
                return kotlin.Unit.INSTANCE;
            default:
                Passage passage2 = BookDetailScreensKt.toReference(this.crossRef);
                this.state.setValue(passage2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
