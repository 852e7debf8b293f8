/*
 * Draws one of three small pieces for a named view of the BibleViewModel, picked by kind. Kind 0
 * is a clickable icon with the text Forget view {label}, and kind 1 is a Remove {0}? title built
 * from the label's display name. Any other kind, when the label is non-null, is a J.W1.m element
 * whose callback is a ReaderActionHandler. Each callback is fetched with composer.K() and rebuilt
 * only when a composer check on its inputs returns true or the stored value is M.l_2.a.
 */
package app.ui2;

import app.bible.ui.BibleComposables;
import j5.Unit;
import y5.Function0;
import y5.Function2;

public final class ViewActions2 implements Function2 {
    public final int kind;
    public final String label;
    public final BibleViewModel viewModel;

    public ViewActions2(BibleViewModel viewModel, int kind, String label) {
        this.kind = kind;
        this.label = label;
        this.viewModel = viewModel;
    }

    /**
     * This constructor always selects kind 1, the Remove title.
     */
    public ViewActions2(BibleViewModel viewModel, String label) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.kind) {
            case 0:
                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {

                    k0.e_2 icon = com.fasterxml.jackson.databind.deser.std.h0_2.v();

                    Object[] raw = new Object[1];
                    raw[0] = this.label;
                    String text = BibleComposables.formatLocalizedString("Forget view {0}", raw);

                    Y.q_2 modifier = androidx.compose.foundation.layout.c_2.l(Y.n_2.a, 24);

                    ((M.p_2) composer).U(-1633490746);
                    // Uses | rather than ||, so both composer.h and composer.f are called every
                    // time, whichever of them returns true.
                    boolean stale = ((M.p_2) composer).h(this.viewModel) | ((M.p_2) composer).f(this.label);
                    Object onForget = ((M.p_2) composer).K();
                    // Only in this case is a new PageActionCallback with mode 1 built and stored
                    // through e0; otherwise the stored one is reused, so the click keeps the same
                    // function object.
                    if (stale || onForget == M.l_2.a) {
                        onForget = new PageActionCallback(this.viewModel, this.label, 1);
                        ((M.p_2) composer).e0(onForget);
                    }
                    Function0 function = (Function0) onForget;
                    ((M.p_2) composer).p(false);

                    // The callback and modifier go into foundation.a_2.e, and its result is the
                    // modifier passed to J.P0_2.a along with the icon and text.
                    Y.q_2 composed = androidx.compose.foundation.a_2.e(modifier, false, null, null, function, 7);
                    J.P0_2.a(icon, text, composed, 0L, ((M.p_2) composer), 0, 8);
                }
                return Unit.a;
            case 1:
                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    Object[] params = new Object[1];
                    String label = this.label;
                    // The raw label goes through BibleViewModel.displayName before it fills the
                    // placeholder.
                    String label2 = BibleViewModel.displayName(label);
                    params[0] = label2;
                    String title = BibleComposables.formatLocalizedString("Remove {0}?", params);

                    J.S3_2.b(title, null, 0L, 0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0, false, 0, 0, null, null, ((M.p_2) composer), 0, 0, 131070);
                }
                return Unit.a;
            default:
                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else if (this.label != null) {
                    ((M.p_2) composer).U(5004770);
                    // With a null label nothing is drawn in this branch. Only the view model is
                    // checked here, because the callback does not capture the label.
                    boolean stale = ((M.p_2) composer).h(this.viewModel);
                    Object onClick = ((M.p_2) composer).K();
                    if (stale || onClick == M.l_2.a) {
                        onClick = new ReaderActionHandler(this.viewModel, 8);
                        ((M.p_2) composer).e0(onClick);
                    }
                    Function0 function = (Function0) onClick;
                    ((M.p_2) composer).p(false);
                    J.W1.m(function, null, false, null, null, null, null, null, null, ComposableCache.onSurfaceColor, ((M.p_2) composer), 805306368, 510);
                }
                return Unit.a;
        }
    }
}
