/*
 * Zero-argument action whose two branches differ only in the boolean handed to host.selectItem;
 * the passage, the index and both callbacks are fixed at construction.
 */
package app.ui2;

/**
 * Updates the item at the given index (the flag is false for mode 0 and true
 * otherwise), then runs both callbacks in order.
 */
public final class ToggleAndRunAction implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel host;
    public final app.bible.Passage item;
    public final int index;
    public final kotlin.jvm.functions.Function0 onBefore;
    public final kotlin.jvm.functions.Function0 onAfter;
    public final int mode;

    public ToggleAndRunAction(BibleViewModel host, app.bible.Passage item, int index, kotlin.jvm.functions.Function0 onBefore, kotlin.jvm.functions.Function0 onAfter, int mode) {
        this.host = host;
        this.item = item;
        this.index = index;
        this.onBefore = onBefore;
        this.onAfter = onAfter;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, negative values included, passes true.
        switch (mode) {
            case 0: {
                // selectItem runs before either callback. If it throws, neither callback runs, and
                // if onBefore throws, onAfter is skipped.
                host.selectItem(item, index, false);
                onBefore.invoke();
                onAfter.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                host.selectItem(item, index, true);
                onBefore.invoke();
                onAfter.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
