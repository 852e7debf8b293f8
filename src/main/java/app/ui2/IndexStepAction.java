/*
 * Moves a pager by one page from a stored page number. Kind 0 targets delta minus 1 and any other
 * kind targets delta plus 1, and both pass the scope and pager state to
 * IntroScreensKt.launchPageEffect. For example, delta 3 gives page 2 for kind 0 and page 4
 * otherwise. No bounds are applied here, so delta 0 with kind 0 passes -1 on.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexStepAction implements Function0 {
    public final int delta;
    public final androidx.compose.foundation.pager.PagerState target;
    public final kotlinx.coroutines.CoroutineScope store;
    public final int kind;

    public IndexStepAction(int delta, kotlinx.coroutines.CoroutineScope store, androidx.compose.foundation.pager.PagerState target, int kind) {
        this.kind = kind;
        this.delta = delta;
        this.store = store;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int page;

        unit = Unit.INSTANCE;

        kotlinx.coroutines.CoroutineScope scope = this.store;
        androidx.compose.foundation.pager.PagerState state = this.target;
        switch (this.kind) {
            case 0:
                page = this.delta - 1;
                IntroScreensKt.launchPageEffect(scope, state, page);
                return unit;
            default:
                page = this.delta + 1;
                IntroScreensKt.launchPageEffect(scope, state, page);
                return unit;
        }
    }
}
