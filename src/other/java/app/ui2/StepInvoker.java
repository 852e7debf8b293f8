/*
 * Composable call holder that passes the stored view model, book id, modifier and changed flags
 * either to CanvasGestures.showOnlineNotice, for variant 0, or to ProgressPanels.ProgressSection,
 * for any other variant.
 */
package app.ui2;

public final class StepInvoker implements y5.Function2 {
    public final int variant;
    public final BibleViewModel repo;
    public final int bookId;
    public final Y.q_2 modifier;
    public final int changed;

    public StepInvoker(BibleViewModel bibleViewModel, int i, Y.q_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.repo = bibleViewModel;
        this.bookId = i;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int changed = this.changed;
        M.Composer composer = (M.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Bit 0 of changed is set before it reaches M.d_2.i0; for example, 2 becomes 3.
                CanvasGestures.showOnlineNotice(this.repo, this.bookId, this.modifier, composer, M.d_2.i0(changed | 1));
                return j5.Unit.INSTANCE;
            default:
                ProgressPanels.ProgressSection(this.repo, this.bookId, this.modifier, composer, M.d_2.i0(changed | 1));
                return j5.Unit.INSTANCE;
        }
    }
}
