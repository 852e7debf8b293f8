/*
 * A callback that redraws one of two account summaries with the view model, list, start and end
 * indexes and change handler captured at construction. invoke casts its first argument to the
 * composer, sets the lowest bit of the stored flags and passes the result through M.d_2.i0, then
 * forwards everything to a SummaryComposables function chosen by mode.
 */
package app.ui2;

import java.util.List;

public final class RecomposeWrapper implements y5.p_2 {
    public final int mode;
    public final int startIndex;
    public final BibleViewModel layer;
    public final y5.l_2 onChange;
    public final List after;
    public final int end;
    public final int changed;

    public RecomposeWrapper(BibleViewModel database, List list, int start, int end, y5.l_2 onChange, int changed, int mode) {
        this.mode = mode;
        this.layer = database;
        this.after = list;
        this.startIndex = start;
        this.end = end;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object valueExtra) {
        // Mode 0 is the only value that draws showAccountGroups; 1 or any other value falls to
        // default and draws showAccountList with the same arguments.
        switch (this.mode) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) valueExtra).intValue();
                int i0 = M.d_2.i0(this.changed | 1);
                SummaryComposables.showAccountGroups(this.layer, this.after, this.startIndex, this.end, this.onChange, composer, i0);
                return j5.B_2.a;
            default:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) valueExtra).intValue();
                int i02 = M.d_2.i0(this.changed | 1);
                SummaryComposables.showAccountList(this.layer, this.after, this.startIndex, this.end, this.onChange, composer2, i02);
                return j5.B_2.a;
        }
    }
}
