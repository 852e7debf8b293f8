/*
 * Wraps one of two no-argument actions on an EntryListState as a Kotlin Function0. The variant
 * fixed at construction picks which action invoke runs, and both actions return Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 removes the entry at index kotlin.collections.CollectionsKt.getLastIndex(entries). Any other variant sets done to true.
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
                    androidx.compose.runtime.snapshots.SnapshotStateList entries = state.entries;
                    // The last index of an empty list is -1, so this branch needs at least one
                    // entry. With three entries it removes index 2.
                    entries.remove(kotlin.collections.CollectionsKt.getLastIndex(entries));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean done = Boolean.TRUE;
                    // Every variant other than 0 lands here, not just 1.
                    state.done.setValue(done);
                    return Unit.INSTANCE;
                }
        }
    }
}
