/*
 * Packs a view model, a function value and a flags word into a two-argument callback that, given a
 * composer and an Integer, draws one composable picked by a fixed selector. The four fields are
 * final and set once by the constructor, so every invocation of an instance reaches the same
 * target with the same arguments, and instances share no state. Control runs from construction to
 * invoke. invoke enters the chosen case, casts its arguments there, derives the flags from
 * realContent and makes exactly one static call with the view model, the function, the composer
 * and the flags.
 */
package app.ui2;

import app.compose.runtime.ComposeUtils;
import app.io.MineComposables;
import app.misc.Overlays;
import app.support2.AppUtils;
import app.ui.AppComposablesKt;
import app.ui.panel.ComposeUtilsKt;
import app.util.AppUtilsKt;

/**
 * One class stands in for seventeen two-argument callbacks. classId picks which composable invoke
 * forwards to, and every branch passes the same four arguments.
 */
public final class ScreenContentLambda implements y5.p_2 {
    /**
     * Read only by the switch in invoke; being final, it fixes the target for the life of the
     * instance.
     */
    public final int classId;
    /**
     * Passed first to every target; whatever its name, it holds the BibleViewModel, and this class
     * never checks it for null.
     */
    public final BibleViewModel callback;
    /**
     * Passed second to every target and never invoked here, so any effect it has happens only
     * inside the chosen composable.
     */
    public final y5.a_2 owner;
    /**
     * The flags word; it is never changed, and each call derives the forwarded flags from it
     * afresh, so repeated calls pass identical flags.
     */
    public final int realContent;

    /**
     * Argument order differs from field order: the first int becomes realContent and the second
     * becomes classId. Swapping them would route to the wrong composable.
     */
    public ScreenContentLambda(int i, BibleViewModel database, int i2, y5.a_2 function0) {
        this.classId = i2;
        this.callback = database;
        this.owner = function0;
        this.realContent = i;
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 12 use these pre-declared locals, while cases 13 to 15 and the default
        // declare theirs inline; each local is written in one case only, so the two styles behave
        // the same.
        int updateChangedFlags;
        int updateChangedFlags2;
        int updateChangedFlags3;
        int updateChangedFlags4;
        int updateChangedFlags5;
        int updateChangedFlags6;
        int updateChangedFlags7;
        int updateChangedFlags8;
        int updateChangedFlags9;
        int updateChangedFlags10;
        int updateChangedFlags11;
        int updateChangedFlags12;
        int updateChangedFlags13;
        // Cases share no state, so a new screen needs its own case number here and the same number
        // wherever this class is built.
        switch (this.classId) {
            case 0:
                // Unlike RouteContentLambda, the casts sit inside each case, so a wrong composer
                // type throws ClassCastException only after a case is chosen; a null Integer
                // throws NullPointerException at intValue, whose value is otherwise unused.
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // The low bit of realContent is always set before the flags are passed on, so the
                // callee sees it even when realContent lacks it. For example, 4 becomes 5 and 5
                // stays 5.
                updateChangedFlags = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // BookDetailScreensKt serves ids 0 to 2, each with a different function; no two
                // ids in this class share a target, so every id from 0 to 16 gives a distinct
                // screen.
                BookDetailScreensKt.showDismissibleDialog(this.callback, this.owner, composer, updateChangedFlags);
                // Every branch returns j5.B_2.a, whatever the composable did.
                return j5.B_2.a;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                BookDetailScreensKt.VerseDetailDialog(this.callback, this.owner, composer2, updateChangedFlags2);
                return j5.B_2.a;
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                BookDetailScreensKt.SketchPageSheet(this.callback, this.owner, composer3, updateChangedFlags3);
                return j5.B_2.a;
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags4 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // AppComposablesKt serves ids 3 to 5 through DoorBar, DoorRail and WeekCard.
                AppComposablesKt.DoorBar(this.callback, this.owner, composer4, updateChangedFlags4);
                return j5.B_2.a;
            case 4:
                M.p_2 composer5 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags5 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                AppComposablesKt.DoorRail(this.callback, this.owner, composer5, updateChangedFlags5);
                return j5.B_2.a;
            case 5:
                M.p_2 composer6 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags6 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                AppComposablesKt.WeekCard(this.callback, this.owner, composer6, updateChangedFlags6);
                return j5.B_2.a;
            case 6:
                M.p_2 composer7 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags7 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // Ids 6 to 10 each reach a different holder class, so changing one of these cases
                // leaves the others untouched.
                PackCatalog.DownloadDialog(this.callback, this.owner, composer7, updateChangedFlags7);
                return j5.B_2.a;
            case 7:
                M.p_2 composer8 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags8 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                ComposeUtilsKt.PanelDismissDialog(this.callback, this.owner, composer8, updateChangedFlags8);
                return j5.B_2.a;
            case 8:
                M.p_2 composer9 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags9 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                MineComposables.SortSheet(this.callback, this.owner, composer9, updateChangedFlags9);
                return j5.B_2.a;
            case 9:
                M.p_2 composer10 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags10 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                Overlays.showOverlay(this.callback, this.owner, composer10, updateChangedFlags10);
                return j5.B_2.a;
            case 10:
                M.p_2 composer11 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags11 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                StatsScreenKt.renderStatsDialog(this.callback, this.owner, composer11, updateChangedFlags11);
                return j5.B_2.a;
            case 11:
                M.p_2 composer12 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags12 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // ComposeRunner serves ids 11 and 12, showLoader and showProgress, both taking the
                // function value second like every other target.
                ComposeRunner.showLoader(this.callback, this.owner, composer12, updateChangedFlags12);
                return j5.B_2.a;
            case 12:
                M.p_2 composer13 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags13 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                ComposeRunner.showProgress(this.callback, this.owner, composer13, updateChangedFlags13);
                return j5.B_2.a;
            case 13:
                M.p_2 composer14 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags14 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // AppUtils serves ids 13 and 14 with ShowInputDialog and ConfirmDialog, and
                // EditorPanelsKt serves 15 alone.
                AppUtils.ShowInputDialog(this.callback, this.owner, composer14, updateChangedFlags14);
                return j5.B_2.a;
            case 14:
                M.p_2 composer15 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags15 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                AppUtils.ConfirmDialog(this.callback, this.owner, composer15, updateChangedFlags15);
                return j5.B_2.a;
            case 15:
                M.p_2 composer16 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags16 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                EditorPanelsKt.syncStatus(this.callback, this.owner, composer16, updateChangedFlags16);
                return j5.B_2.a;
            // Covers classId 16 and any value outside 0 to 15, so an unknown id shows
            // UpdatesDialog rather than failing.
            default:
                M.p_2 composer17 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags17 = ComposeUtils.updateChangedFlags(this.realContent | 1);
                // Adding a case for 16 or any later id would move that id off UpdatesDialog, so
                // every construction site passing it would change screen.
                AppUtilsKt.UpdatesDialog(this.callback, this.owner, composer17, updateChangedFlags17);
                return j5.B_2.a;
        }
    }
}
