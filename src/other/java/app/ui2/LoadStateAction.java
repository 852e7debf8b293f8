package app.ui2;

import app.bible.Passage2;
import app.bible.model.CrossRef;

/**
 * Both variants behave the same. The cross reference is converted on every invoke, not at
 * construction, and the result replaces the state's value.
 */
public final class LoadStateAction implements y5.Function0 {

    public final int variant;

    public final CrossRef crossRef;

    public final M.MutableState state;

    public LoadStateAction(CrossRef crossRef, M.MutableState mutableState, int i) {
        this.variant = i;
        this.crossRef = crossRef;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Passage2 passage = BookDetailScreensKt.toReference(this.crossRef);
                this.state.setValue(passage);
                return j5.Unit.INSTANCE;
            default:
                Passage2 passage2 = BookDetailScreensKt.toReference(this.crossRef);
                this.state.setValue(passage2);
                return j5.Unit.INSTANCE;
        }
    }
}
