/*
 * Lets the panel be re-run later as a two-argument function that takes a composer. Nothing in the
 * instance changes after construction, so every invoke makes an identical call.
 */
package app.ui2;

import app.bible.GenealogyIndex;
import app.bible.PersonSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stores every Panel argument so PanelViews.Panel can be called again with exactly the same
 * values.
 */
public final class PanelScreen implements Function2 {
    public final BibleViewModel viewModel;
    public final GenealogyIndex layout;
    public final PersonSummary words;
    public final Y.q_2 timeline;
    public final Function1 failedDownloads;
    public final Function1 installedDownloads;
    public final Function0 onBookmarkClick;
    public final Function1 onBookmarkLongClick;
    /**
     * The changed flags captured at construction. invoke ORs 1 into them and passes the result
     * through M.d_2.i0, so a stored 6 becomes 7 before that call.
     */
    public final int changed;

    public PanelScreen(BibleViewModel viewModel, GenealogyIndex layout, PersonSummary words, Y.q_2 timeline, Function1 failedDownloads, Function1 installedDownloads, Function0 onBookmarkClick, Function1 onBookmarkLongClick, int changed) {
        this.viewModel = viewModel;
        this.layout = layout;
        this.words = words;
        this.timeline = timeline;
        this.failedDownloads = failedDownloads;
        this.installedDownloads = installedDownloads;
        this.onBookmarkClick = onBookmarkClick;
        this.onBookmarkLongClick = onBookmarkLongClick;
        this.changed = changed;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        // The first argument must be an M.p_2, or this cast throws ClassCastException.
        M.p_2 p = (M.p_2) composer;
        // changedArg is ignored. The stored changed flags are reused with bit 0 set.
        int flags = M.d_2.i0(changed | 1);
        // The stored values go in the constructor's order, with the composer and the computed
        // flags added at the end.
        PanelViews.Panel(viewModel, layout, words, timeline, failedDownloads, installedDownloads, onBookmarkClick, onBookmarkLongClick, p, flags);
        return Unit.INSTANCE;
    }
}
