/*
 * Wraps one PageNavigation.navigate call as a Function0, so a caller can hold a no-argument action
 * bound to a coroutine scope and pager state; the variant only decides the third argument.
 */
package app.ui2;

public final class RefreshAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Passed through unchanged to navigate on every invoke; this class never reads or changes the
     * pager itself.
     */
    public final androidx.compose.foundation.pager.PagerState state;

    public RefreshAction(int i, kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.pager.PagerState state) {
        this.variant = i;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only variant 1 passes 1. Variant 0 and any other value pass 7 with the same scope and
        // state.
        switch (this.variant) {
            case 0:
                PageNavigation.navigate(this.scope, this.state, 7);
                return kotlin.Unit.INSTANCE;
            case 1:
                PageNavigation.navigate(this.scope, this.state, 1);
                return kotlin.Unit.INSTANCE;
            default:
                PageNavigation.navigate(this.scope, this.state, 7);
                return kotlin.Unit.INSTANCE;
        }
    }
}
