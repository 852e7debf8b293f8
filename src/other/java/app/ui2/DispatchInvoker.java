/*
 * Captures the arguments of one of four methods: RecordScreens.RecordPanel,
 * ChapterScreens.ChapterPanel, MineComposables.Toolbar or SelectionScreens.SelectionList. invoke
 * forwards them to that method with the composer it receives. Each constructor fixes branch to 0,
 * 1, 2 or 3 and spreads its arguments over the same generic fields, so which field holds which
 * value depends on the constructor. invoke must cast each field back using the mapping that its
 * branch's constructor used.
 */
package app.ui2;

import java.util.List;
import app.bible.Chapter;
import app.io.MineComposables;
import app.model.Section;

public final class DispatchInvoker implements y5.p_2 {

    public final int branch;
    public final Object state;
    public final Object dataOne;
    public final Object dataTwo;
    public final Object callbackOne;
    /**
     * Declared as j5.e_2, yet it receives y5.a_2 and y5.l_2 values, so both of those types must be
     * assignable to j5.e_2.
     */
    public final j5.e_2 callbackTwo;
    public final int changedFlags;

    /**
     * Branch 0 keeps the String text in callbackOne, the y5.a_2 click in callbackTwo, the section
     * in dataOne and the modifier in dataTwo.
     */
    public DispatchInvoker(BibleViewModel viewModel, Section section, String text, y5.a_2 primaryClick, Y.q_2 modifier, int changed) {
        this.branch = 0;
        this.state = viewModel;
        this.dataOne = section;
        this.callbackOne = text;
        this.callbackTwo = primaryClick;
        this.dataTwo = modifier;
        this.changedFlags = changed;
    }

    public DispatchInvoker(BibleViewModel state, Chapter dataOne, Y.q_2 dataTwo, y5.l_2
                           callbackOne, y5.a_2 callbackTwo, int changedFlags) {
        this.branch = 1;
        this.state = state;
        this.dataOne = dataOne;
        this.dataTwo = dataTwo;
        this.callbackOne = callbackOne;
        this.callbackTwo = callbackTwo;
        this.changedFlags = changedFlags;
    }

    /**
     * Branch 2 puts onBack in callbackTwo, title in dataOne, onReload in callbackOne and actions
     * in dataTwo, and invoke reads them back in that order for Toolbar.
     */
    public DispatchInvoker(BibleViewModel viewModel, y5.a_2 onBack, y5.a_2 title, y5.l_2 onReload, y5.a_2 actions, int changed) {
        this.branch = 2;
        this.state = viewModel;
        this.callbackTwo = onBack;
        this.dataOne = title;
        this.callbackOne = onReload;
        this.dataTwo = actions;
        this.changedFlags = changed;
    }

    /**
     * Branch 3 leaves state holding the options List and callbackOne the label. selected stays an
     * untyped Object and is passed on without a cast.
     */
    public DispatchInvoker(String label, List options, Object selected, y5.l_2 onSelect, y5.l_2 onDismiss, int changed) {
        this.branch = 3;
        this.callbackOne = label;
        this.state = options;
        this.dataOne = selected;
        this.callbackTwo = onSelect;
        this.dataTwo = onDismiss;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // Every branch ORs changedFlags with 1 and passes the result through M.d_2.i0
                // before handing it on as the last argument.
                int changed = M.d_2.i0(changedFlags | 1);
                Section section = (Section) this.dataOne;
                String text = (String) this.callbackOne;
                y5.a_2 primaryClick = (y5.a_2) this.callbackTwo;
                Y.q_2 modifier = (Y.q_2) this.dataTwo;
                RecordScreens.RecordPanel((BibleViewModel) state, section, text, primaryClick, modifier, composer, changed);
                return j5.B_2.a;
            }
            case 1: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int changed = M.d_2.i0(changedFlags | 1);
                ChapterScreens.ChapterPanel((BibleViewModel) state, (Chapter) this.dataOne, (Y.q_2) this.dataTwo,
                        (y5.l_2) this.callbackOne, (y5.a_2) this.callbackTwo, composer, changed);
                return j5.B_2.a;
            }
            case 2: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int changed = M.d_2.i0(changedFlags | 1);
                MineComposables.Toolbar((BibleViewModel) state, (y5.a_2) this.callbackTwo, (y5.a_2) this.dataOne,
                        (y5.l_2) this.callbackOne, (y5.a_2) this.dataTwo, composer, changed);
                return j5.B_2.a;
            }
            // Only branch 3 lands here, because the fourth constructor is the only one that sets a
            // value other than 0, 1 or 2.
            default: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int changed = M.d_2.i0(changedFlags | 1);
                SelectionScreens.SelectionList((String) this.callbackOne, (List) state, this.dataOne,
                        (y5.l_2) this.callbackTwo, (y5.l_2) this.dataTwo, composer, changed);
                return j5.B_2.a;
            }
        }
    }

}
