/*
 * A Compose callback that calls a composable again with a captured view model, index and flags.
 * kind picks the target: 0 to 3 all call SummaryComposables.showDetailCard with identical
 * arguments, and any other value calls CanvasGestures.VersionItem.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderInvoker implements Function2 {

    public final int kind;
    public final BibleViewModel holder;
    public final int first;
    public final int bits;

    /**
     * The argument order does not follow the field order. The third parameter becomes bits and the
     * fourth becomes kind.
     */
    public RenderInvoker(BibleViewModel bibleCacheExpirationPolicy, int verseIndex, int i, int i2) {
        this.kind = i2;
        this.holder = bibleCacheExpirationPolicy;
        this.first = verseIndex;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int i2 = this.bits;
        BibleViewModel bibleCacheExpirationPolicy = this.holder;
        int verseId = this.first;
        switch (i) {
            case 0:
                // In every branch, bits | 1 goes through M.d_2.i0 and its return becomes the last
                // argument. With bits 0, M.d_2.i0 receives 1; with bits 6, it receives 7.
                int i3 = M.d_2.i0(i2 | 1);
                SummaryComposables.showDetailCard(bibleCacheExpirationPolicy, verseId, composer, i3);
                return Unit.INSTANCE;
            case 1:
                int book = M.d_2.i0(i2 | 1);
                SummaryComposables.showDetailCard(bibleCacheExpirationPolicy, verseId, composer, book);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags2 = M.d_2.i0(i2 | 1);
                SummaryComposables.showDetailCard(bibleCacheExpirationPolicy, verseId, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags3 = M.d_2.i0(i2 | 1);
                SummaryComposables.showDetailCard(bibleCacheExpirationPolicy, verseId, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags4 = M.d_2.i0(i2 | 1);
                CanvasGestures.VersionItem(bibleCacheExpirationPolicy, verseId, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

}
