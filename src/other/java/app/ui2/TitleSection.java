/*
 * Replays a single TitleRow call as a two-argument function that takes a composer. Instances do
 * not change after construction. Each invoke casts its first argument to M.p_2, ignores the
 * second, and passes the stored values in constructor order.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls TitleViews.TitleRow again with the stored arguments. Both variants make the same call, so
 * variant only tells instances apart.
 */
public final class TitleSection implements Function2 {
    public final int variant;
    public final BibleViewModel viewModel;
    public final Passage state;
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * The changed flags captured at construction. With bit 0 forced on, a stored 4 becomes 5
     * before M.d_2.i0 is applied.
     */
    public final int changed;
    public final int defaults;

    /**
     * variant is the last constructor argument but the first field assigned. Any int is accepted,
     * because every value other than 0 reaches the default branch.
     */
    public TitleSection(BibleViewModel viewModel, Passage state, String title, Function0 onClick, Function0 onLongClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    M.p_2 p = (M.p_2) composer;
                    // changed gets bit 0 set, while defaults is passed through unchanged.
                    int flags = M.d_2.i0(changed | 1);
                    TitleViews.TitleRow(viewModel, state, title, onClick, onLongClick, p, flags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    M.p_2 p = (M.p_2) composer;
                    // This is the same computation as case 0, so the two branches cannot produce
                    // different calls from the same fields.
                    int flags = M.d_2.i0(changed | 1);
                    TitleViews.TitleRow(viewModel, state, title, onClick, onLongClick, p, flags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
