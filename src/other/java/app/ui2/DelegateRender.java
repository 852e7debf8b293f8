/*
 * Composable lambda object that re-invokes MapScreenKt.showNameView with the captured view model,
 * the long $chapter and the Y.q_2 $modifier each time Compose calls it with a Composer. The
 * changed argument is rebuilt from the captured $changed with bit 0 set and passed through
 * M.d_2.i0, so the int handed to invoke does not reach the call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DelegateRender implements Function2 {
    // selects the branch taken in invoke()
    public final int kind;
    public final int $changed;
    public final long $chapter;
    public final Y.q_2 $modifier;
    public final BibleViewModel viewModel;

    public DelegateRender(BibleViewModel bibleViewModel, long chapter, Y.q_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.viewModel = bibleViewModel;
        this.$chapter = chapter;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = M.d_2.i0(this.$changed | 1);
                MapScreenKt.showNameView(this.viewModel, this.$chapter, this.$modifier, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = M.d_2.i0(this.$changed | 1);
                MapScreenKt.showNameView(this.viewModel, this.$chapter, this.$modifier, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
