/*
 * Stores the ten arguments of PassageScreens.PassageEditor plus a flags value, so the editor can
 * be called later. invoke takes the composer, ORs the stored flags with 1, passes them through
 * M.d_2.i0, and calls PassageEditor with the fields in constructor order.
 */
package app.ui2;

import app.bible.Illustration;
import app.bible.ItemState;
import app.bible.StudyEntry;

public final class PageLayoutInvoker implements y5.p_2 {
    public final BibleViewModel viewModel;

    public final Y.q_2 pageGroup;

    public final StudyEntry pageSpec;

    public final int pageIndex;

    public final Illustration pageModifier;

    public final String pageTitle;

    public final y5.l_2 onPageClick;

    public final y5.a_2 onPageLongClick;

    public final y5.l_2 onPageDismiss;

    public final ItemState pageStyle;

    public final int changedFlags;

    /**
     * The layoutState parameter is stored as viewModel. The order of assignments here has no
     * effect, since every field is final and set exactly once.
     */
    public PageLayoutInvoker(BibleViewModel layoutState, Y.q_2 pageGroup,
                             StudyEntry pageSpec, int pageIndex,
                             Illustration pageModifier, String pageTitle,
                             y5.l_2 onPageClick,
                             y5.a_2 onPageLongClick,
                             y5.l_2 onPageDismiss,
                             ItemState pageStyle,
                             int changedFlags) {
        this.viewModel = layoutState;
        this.onPageLongClick = onPageLongClick;
        this.pageGroup = pageGroup;
        this.pageSpec = pageSpec;
        this.pageIndex = pageIndex;
        this.pageModifier = pageModifier;
        this.pageTitle = pageTitle;
        this.onPageClick = onPageClick;
        this.onPageDismiss = onPageDismiss;
        this.pageStyle = pageStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags of 6 become 7 before reaching M.d_2.i0, and flags of 7 stay 7.
        int changed = M.d_2.i0(changedFlags | 1);
        PassageScreens.PassageEditor(viewModel, pageGroup, pageSpec, pageIndex, pageModifier, pageTitle,
                onPageClick, onPageLongClick, onPageDismiss, pageStyle, composer, changed);
        return j5.B_2.a;
    }
}
