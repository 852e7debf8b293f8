/*
 * Steps the count held by a BookmarkEditor: variant 0 writes getCount() minus one to countState,
 * and any other variant writes getCount() plus one.
 */
package app.ui2;

public final class CounterStepAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BookmarkEditor counter;

    public CounterStepAction(BookmarkEditor counter, int id) {
        this.variant = id;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                BookmarkEditor counter = this.counter;
                // Example: a count of 3 becomes 2; no bound is applied in this action.
                counter.countState.setValue(Integer.valueOf(counter.getCount() - 1));
                return kotlin.Unit.INSTANCE;
            default:
                BookmarkEditor counter2 = this.counter;
                counter2.countState.setValue(Integer.valueOf(counter2.getCount() + 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
