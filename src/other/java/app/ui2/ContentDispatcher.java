/*
 * Adapts one of many composable functions to a two-argument callback. The constructor fixes a
 * kind, a repository, a state object and flags. invoke casts its first argument to M.p_2 and its
 * second to Integer, computes M.d_2.i0 of the flags with bit 0 set, and calls the target for that
 * kind with repository, state, composer and that result, in that order. All fields are final and
 * set only in the constructor, so one instance calls the same target with the same values on every
 * invocation, and every branch returns Unit.INSTANCE.
 */
package app.ui2;

import app.bible.ui.BibleComposables;
import app.canvas.CanvasRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the repository and the state object to one of many composables, chosen by kind. Every
 * branch passes the flags with their lowest bit set.
 */
public final class ContentDispatcher implements Function2 {

    /**
     * Selects the branch in invoke. The constructor accepts any int without checking, so values
     * outside 0 to 26 are not rejected and fall to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever target the kind selects.
     */
    public final BibleViewModel repository;
    /**
     * Passed unchanged as the second argument to every target, and it is not checked for null
     * here.
     */
    public final Y.q_2 state;
    /**
     * Set from the constructor's third argument. invoke ORs 1 into the value it passes on and
     * never writes this field, so repeated calls compute the same value.
     */
    public final int flags;

    /**
     * The third argument becomes flags and the fourth becomes kind, which differs from the field
     * order. For example, new ContentDispatcher(repo, state, 6, 12) gives kind 12, so
     * showBookDetail runs with M.d_2.i0(6 | 1), that is M.d_2.i0(7).
     */
    public ContentDispatcher(BibleViewModel repository, Y.q_2 modifier, int i, int i2) {
        this.kind = i2;
        this.repository = repository;
        this.state = modifier;
        this.flags = i;
    }

    /**
     * Each branch casts the first argument to M.p_2 and the second to Integer, so any other type
     * throws ClassCastException before a target is called. A null second argument also throws,
     * because intValue or getClass is then called on null.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind values are positional, so renumbering or inserting a case changes what every
        // existing creator shows. Several kinds share one target, so the number does not map
        // one-to-one to a screen.
        switch (this.kind) {
            case 0:
                // The composer cast comes before the flag computation, so a wrong first argument
                // fails without calling M.d_2.i0.
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // Flags 0 become 1, 6 become 7, and 7 stays 7. The second argument must be an
                // Integer, and its value is not used.
                int i0 = M.d_2.i0(this.flags | 1);
                // Kind 0 is the only kind that reaches WaitingForDownload.
                BibleComposables.WaitingForDownload(this.repository, this.state, composer, i0);
                return Unit.INSTANCE;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i02 = M.d_2.i0(this.flags | 1);
                // Kinds 1 through 9 all render MainContent with identical arguments.
                BibleComposables.MainContent(this.repository, this.state, composer2, i02);
                return Unit.INSTANCE;
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i03 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer3, i03);
                return Unit.INSTANCE;
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i04 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer4, i04);
                return Unit.INSTANCE;
            case 4:
                M.p_2 composer5 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i05 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer5, i05);
                return Unit.INSTANCE;
            case 5:
                M.p_2 composer6 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i06 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer6, i06);
                return Unit.INSTANCE;
            case 6:
                M.p_2 composer7 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i07 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer7, i07);
                return Unit.INSTANCE;
            case 7:
                M.p_2 composer8 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i08 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer8, i08);
                return Unit.INSTANCE;
            case 8:
                M.p_2 composer9 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i09 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer9, i09);
                return Unit.INSTANCE;
            case 9:
                M.p_2 composer10 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i010 = M.d_2.i0(this.flags | 1);
                BibleComposables.MainContent(this.repository, this.state, composer10, i010);
                return Unit.INSTANCE;
            case 10:
                M.p_2 composer11 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i13 = M.d_2.i0(this.flags | 1);
                // Kinds 10, 11 and 20 to 26 go to CanvasRenderer, and kinds 20 and 21 both use
                // CanvasSheet.
                CanvasRenderer.CanvasPanel(this.repository, this.state, composer11, i13);
                return Unit.INSTANCE;
            case 11:
                M.p_2 composer12 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i14 = M.d_2.i0(this.flags | 1);
                // Only kind 11 reaches CanvasOverlay.
                CanvasRenderer.CanvasOverlay(this.repository, this.state, composer12, i14);
                return Unit.INSTANCE;
            case 12:
                M.p_2 composer13 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i15 = M.d_2.i0(this.flags | 1);
                // Only kind 12 reaches showBookDetail, the one target outside the
                // BibleComposables, CanvasRenderer, SketchCards, FeastScreens and EditorPanelsKt
                // groups.
                BookDetailScreensKt.showBookDetail(this.repository, this.state, composer13, i15);
                return Unit.INSTANCE;
            case 13:
                M.p_2 composer14 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i11 = M.d_2.i0(this.flags | 1);
                // Kinds 13 and 14 both show the loading panel.
                SketchCards.showLoadingPanel(this.repository, this.state, composer14, i11);
                return Unit.INSTANCE;
            case 14:
                M.p_2 composer15 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i16 = M.d_2.i0(this.flags | 1);
                SketchCards.showLoadingPanel(this.repository, this.state, composer15, i16);
                return Unit.INSTANCE;
            case 15:
                M.p_2 composer16 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i17 = M.d_2.i0(this.flags | 1);
                // Kinds 15 to 19 render FeastScreens pages.
                FeastScreens.TribesPage(this.repository, this.state, composer16, i17);
                return Unit.INSTANCE;
            case 16:
                M.p_2 composer17 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i18 = M.d_2.i0(this.flags | 1);
                FeastScreens.FeastsPage(this.repository, this.state, composer17, i18);
                return Unit.INSTANCE;
            case 17:
                M.p_2 composer18 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i19 = M.d_2.i0(this.flags | 1);
                FeastScreens.showKingsPage(this.repository, this.state, composer18, i19);
                return Unit.INSTANCE;
            case 18:
                M.p_2 composer19 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i20 = M.d_2.i0(this.flags | 1);
                // Each of kinds 15 to 19 calls a different FeastScreens page, so no two of them
                // render the same page.
                FeastScreens.offeringsPage(this.repository, this.state, composer19, i20);
                return Unit.INSTANCE;
            case 19:
                M.p_2 composer20 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i21 = M.d_2.i0(this.flags | 1);
                FeastScreens.namesPage(this.repository, this.state, composer20, i21);
                return Unit.INSTANCE;
            case 20:
                M.p_2 composer21 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i22 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasSheet(this.repository, this.state, composer21, i22);
                return Unit.INSTANCE;
            case 21:
                M.p_2 composer22 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i23 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasSheet(this.repository, this.state, composer22, i23);
                return Unit.INSTANCE;
            case 22:
                M.p_2 composer23 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i24 = M.d_2.i0(this.flags | 1);
                // Apart from CanvasSheet, each CanvasRenderer target (CanvasPanel, CanvasOverlay,
                // CanvasHeader, CanvasFooter, CanvasSidebar, CanvasEditor and CanvasPreview) is
                // reached by exactly one kind.
                CanvasRenderer.CanvasHeader(this.repository, this.state, composer23, i24);
                return Unit.INSTANCE;
            case 23:
                M.p_2 composer24 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i110 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasFooter(this.repository, this.state, composer24, i110);
                return Unit.INSTANCE;
            case 24:
                M.p_2 composer25 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i111 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasSidebar(this.repository, this.state, composer25, i111);
                return Unit.INSTANCE;
            case 25:
                M.p_2 composer26 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i112 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasEditor(this.repository, this.state, composer26, i112);
                return Unit.INSTANCE;
            case 26:
                M.p_2 composer27 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i113 = M.d_2.i0(this.flags | 1);
                CanvasRenderer.CanvasPreview(this.repository, this.state, composer27, i113);
                return Unit.INSTANCE;
            default:
                // Every kind of 27 or more, and any negative kind, ends up here in sketchPenTray.
                M.p_2 composer28 = (M.p_2) obj;
                ((Integer) obj2).getClass();
                // The default branch computes the value the same way as the numbered cases, so
                // flags are treated identically for out-of-range kinds.
                int i114 = M.d_2.i0(this.flags | 1);
                // sketchPenTray takes the same four arguments in the same order as every other
                // target, so setting kind to 27, to -1 or to any other unlisted value routes here.
                EditorPanelsKt.sketchPenTray(this.repository, this.state, composer28, i114);
                return Unit.INSTANCE;
        }
    }
}
