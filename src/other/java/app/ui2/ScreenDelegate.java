/*
 * Composable lambda object that renders one of two screens from the same captured values. In both
 * branches the view model comes first, then the four callbacks in constructor order, then the
 * Composer from invoke. Last comes a changed value built from the captured $changed with bit 0 set
 * and passed through M.d_2.i0, so the int given to invoke does not reach either screen.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScreenDelegate implements Function2 {
    // 0 renders through ComposeRunner, any other value through EditorPanelsKt
    public final int kind;
    public final int $changed;
    public final Function0 $onBack;
    public final BibleViewModel $onContinue;
    public final Function0 $onDone;
    public final Function0 $onLookup;
    public final Function0 $onMenu;

    public ScreenDelegate(BibleViewModel bibleViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed, int kind) {
        this.kind = kind;
        // $onContinue holds the view model. The first to fourth Function0 constructor arguments
        // land in $onBack, $onLookup, $onMenu and $onDone, in that order, and both screens receive
        // them in that same order.
        this.$onContinue = bibleViewModel;
        this.$onBack = function0;
        this.$onLookup = function02;
        this.$onMenu = function03;
        this.$onDone = function04;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = M.d_2.i0(this.$changed | 1);
                ComposeRunner.render(this.$onContinue, this.$onBack, this.$onLookup, this.$onMenu, this.$onDone, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = M.d_2.i0(this.$changed | 1);
                EditorPanelsKt.EditorScaffold(this.$onContinue, this.$onBack, this.$onLookup, this.$onMenu, this.$onDone, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
