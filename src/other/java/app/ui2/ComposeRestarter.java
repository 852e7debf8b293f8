/*
 * Dispatches a stored call to one of twenty composable functions, chosen by mode, when invoked
 * with a composer and an Integer. Both constructors fill the same owner, target and data fields,
 * and invoke casts each field to whatever type the chosen mode expects. The constructor arguments
 * must therefore match the mode, or invoke throws ClassCastException. Every branch ignores the
 * incoming Integer and instead passes the stored flags, with bit 0 set, through M.d_2.i0.
 */
package app.ui2;

import app.bible.BibleVersion;
import app.bible.ItemState;
import app.bible.Occurrence;
import app.bible.ReaderDialogState;
import app.bible.VerseIndex;
import app.bible.model.VerseRef;
import app.bible.ui.BibleComposables;
import app.tortabex.wordstudy.WordStudyUi;
import app.help.ui.BaseDecoder;
import app.io.MineComposables;
import app.ui.AppComposablesKt;
import app.ui.util.PageUtils;
import v4.CanvasRenderer;
import java.util.List;

// Re-invokes one of several composables with updated change flags; the mode picks which one.
public final class ComposeRestarter implements y5.p_2 {
    /**
     * Mostly a BibleViewModel, but mode 6 casts it to StudyGuide and mode 14 casts it to String.
     */
    public final Object owner;
    public final int mode;
    /**
     * Holds the mode's main value, such as a VerseRef or a List; in modes 1, 6, 14 and 16 it holds
     * a callback or U.a_2 content instead.
     */
    public final Object target;
    /**
     * Holds a Y.q_2 in modes 0, 1, 6, 13, 14, 16 and 17, and a y5 callback in every other mode.
     */
    public final Object data;
    public final int flags;

    /**
     * Stores the argument named data in the target field and the argument named target in the data
     * field, so callers must order their arguments by that mapping.
     */
    public ComposeRestarter(BibleViewModel host, int i, Object data, Object target, int mode) {
        this.owner = host;
        this.mode = mode;
        this.target = data;
        this.data = target;
        this.flags = i;
    }

    /**
     * Puts the Y.q_2 argument in data, which suits the modes that read a Y.q_2 from data; the
     * j5.e_2 argument must also be an instance of the type the mode casts target to.
     */
    public ComposeRestarter(Object obj, Y.q_2 modifier2, j5.e_2 e2, int i, int mode) {
        this.owner = obj;
        this.mode = mode;
        this.data = modifier2;
        this.target = e2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        M.p_2 composer = (M.p_2) obj;
        Integer changed = (Integer) obj2;
        // Any mode outside 0 to 18, negative values included, falls to the default branch and
        // opens wordStudySheet.
        switch (mode) {
            case 0: {
                // Unboxing throws NullPointerException when the Integer is null; its value is
                // otherwise unused.
                changed.intValue();
                BibleComposables.SearchScreen((BibleViewModel) this.owner, (VerseIndex) this.target, (Y.q_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 1: {
                changed.intValue();
                BookDetailScreensKt.SketchPageList((BibleViewModel) this.owner, (Y.q_2) this.data, (y5.l_2) this.target, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 2: {
                changed.intValue();
                BookDetailScreensKt.VersePopup((BibleViewModel) this.owner, (VerseRef) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 3: {
                changed.intValue();
                AppComposablesKt.TodayCard((BibleViewModel) this.owner, (ItemTransfer) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 4: {
                changed.intValue();
                AppComposablesKt.DoorContent((BibleViewModel) this.owner, (Phase) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 5: {
                changed.intValue();
                FeedbackFormKt.FeedbackForm((BibleViewModel) this.owner, (ItemState) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 6: {
                changed.intValue();
                // Unlike most branches, this one and mode 14 take the callback from target and the
                // Y.q_2 from data, and both use an owner that is not a BibleViewModel.
                BaseDecoder.HelpTopicButton((StudyGuide) this.owner, (Y.q_2) this.data, (y5.a_2) this.target, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 7: {
                changed.intValue();
                PageUtils.ReaderDialog((BibleViewModel) this.owner, (ReaderDialogState) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 8: {
                changed.intValue();
                MineComposables.ShowSheet((BibleViewModel) this.owner, (List) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 9: {
                changed.intValue();
                // Here target is a String and data is a one-argument y5.l_2 callback, the same
                // callback type mode 1 reads from target.
                MineComposables.GroupNameField((BibleViewModel) this.owner, (String) this.target, (y5.l_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 10: {
                changed.intValue();
                MineComposables.MineRow((BibleViewModel) this.owner, (TextBlockData) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 11: {
                changed.intValue();
                k5.F.e((BibleViewModel) this.owner, (ReaderState) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 12: {
                changed.intValue();
                BaseDecoder.FootnoteDialog((BibleViewModel) this.owner, (PassagePop) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 13: {
                changed.intValue();
                CanvasGestures.TopBar((BibleViewModel) this.owner, (PageTouchController) this.target, (Y.q_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 14: {
                changed.intValue();
                CanvasGestures.addToSketchButton((String) this.owner, (Y.q_2) this.data, (y5.a_2) this.target, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 15: {
                changed.intValue();
                ComposeRunner.VersionRow((BibleViewModel) this.owner, (BibleVersion) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 16: {
                changed.intValue();
                // target must hold U.a_2 content rather than a data value for this branch.
                CanvasRenderer.CanvasFrame((BibleViewModel) this.owner, (Y.q_2) this.data, (U.a_2) this.target, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 17: {
                changed.intValue();
                CanvasRenderer.PositionView((BibleViewModel) this.owner, (StudyPosition) this.target, (Y.q_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            case 18: {
                changed.intValue();
                WordStudyUi.noteRow((BibleViewModel) this.owner, (Occurrence) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
            default: {
                changed.intValue();
                WordStudyUi.wordStudySheet((BibleViewModel) this.owner, (WordStudy) this.target, (y5.a_2) this.data, composer, M.d_2.i0(this.flags | 1));
                return j5.B_2.a;
            }
        }
    }
}
