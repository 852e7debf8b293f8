/*
 * Composable call holder whose invoke takes a Composer and an Integer. Depending on variant, it
 * calls CardRow (0), StatsScreenKt.renderTopItems (1) or EditorPanelsKt.sizeSelector (any other
 * value), passing the stored index, target and changed flags.
 */
package app.ui2;

import app.ui.AppComposablesKt;

public final class ArgBindingLambda implements y5.Function2 {

    public final int variant;

    public final int index;

    public final Object target;

    public final int changed;

    public ArgBindingLambda(int index, j5.e_2 content, int changed, int variant) {
        this.variant = variant;
        this.index = index;
        this.target = content;
        this.changed = changed;
    }

    /**
     * Fixes variant to 1, so target must be a Book for the cast in invoke.
     */
    public ArgBindingLambda(Book book, int index, int changed) {
        this.variant = 1;
        this.target = book;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $changed = this.changed;
        int it = this.index;
        // Each branch sets bit 0 of changed before passing it through M.d_2.i0; for example,
        // changed 4 becomes 5.
        switch (this.variant) {
            case 0:
                M.Composer composer = (M.Composer) obj;
                ((Integer) obj2).getClass();
                int $changed$iv = 1 | $changed;
                U.a_2 content = (U.a_2) this.target;
                AppComposablesKt.CardRow(it, content, composer, M.d_2.i0($changed$iv));
                return j5.Unit.INSTANCE;
            case 1:
                M.Composer composer2 = (M.Composer) obj;
                ((Integer) obj2).intValue();
                StatsScreenKt.renderTopItems((Book) this.target, it, composer2, M.d_2.i0(1 | $changed));
                return j5.Unit.INSTANCE;
            default:
                M.Composer composer3 = (M.Composer) obj;
                ((Integer) obj2).intValue();
                EditorPanelsKt.sizeSelector(it, (y5.l_2) this.target, composer3, M.d_2.i0($changed | 1));
                return j5.Unit.INSTANCE;
        }
    }
}
