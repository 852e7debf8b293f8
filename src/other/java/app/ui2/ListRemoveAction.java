package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 removes the entry at index k5.o_2.i0(entries). Any other variant sets done to true.
 */
public final class ListRemoveAction implements Function0 {
    public final int variant;
    public final EntryListState state;

    public ListRemoveAction(EntryListState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @java.lang.Override()
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    W.t_2 entries = state.entries;
                    entries.remove(k5.o_2.i0(entries));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean done = Boolean.TRUE;
                    state.done.setValue(done);
                    return Unit.INSTANCE;
                }
        }
    }
}
