/*
 * Reads one value from a LazyListState each time it is invoked. Mode 0 gives whether a scroll is
 * in progress, and any other mode gives the first visible item index, boxed as an Object.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class DeferredLookup implements Function0 {
    public final int mode;
    public final androidx.compose.foundation.lazy.LazyListState owner;

    public DeferredLookup(androidx.compose.foundation.lazy.LazyListState listState, int mode) {
        this.mode = mode;
        this.owner = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.owner.isScrollInProgress();
            default:
                return this.owner.getFirstVisibleItemIndex();
        }
    }
}
