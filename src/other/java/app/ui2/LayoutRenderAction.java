/*
 * Compose restart lambda that re-runs a BookDetailScreensKt composable with its captured view
 * model, number and y5.l_2 value. Variants 0 and 1 both call showIntroDialog, and any other
 * variant calls ChristCard. Each path ORs 1 into the saved changed flags and passes them through
 * updateChangedFlags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutRenderAction implements Function2 {
    public final int changed;
    public final int variant;
    public final y5.l_2 $text;
    public final int number;
    public final BibleViewModel database;

    /**
     * Argument order differs from field order: number, changed, variant, view model, then the
     * y5.l_2 value.
     */
    public LayoutRenderAction(int i, int i2, int i3, BibleViewModel database, y5.l_2 transform) {
        this.variant = i3;
        this.database = database;
        this.number = i;
        this.$text = transform;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        y5.l_2 transform = this.$text;
        int i2 = this.changed;
        int i3 = this.number;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.showIntroDialog(this.database, i3, transform, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.showIntroDialog(this.database, i3, transform, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: with variant 2 and changed 4, ChristCard receives
                // updateChangedFlags(5).
                BookDetailScreensKt.ChristCard(this.database, i3, transform, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
