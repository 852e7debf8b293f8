/*
 * Callback that renders TimelineScreenKt.TimelineContent, passing the stored view model,
 * GenealogyIndex, item list and modifier slot. Both branches are identical, so variant has no
 * effect.
 */
package app.ui2;

import app.bible.GenealogyIndex;
import java.util.List;

public final class ScreenContentRenderer
implements y5.p_2 {
    public final BibleViewModel owner;
    public final int variant;
    public final List items;
    public final Y.q_2 slot;
    public final int flags;
    public final GenealogyIndex source;

    /**
     * The GenealogyIndex parameter is stored as source and the list as items.
     */
    public ScreenContentRenderer(BibleViewModel bibleViewModel, GenealogyIndex passageIndex2, List list, Y.q_2 modifier, int flags, int variant) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.source = passageIndex2;
        this.items = list;
        this.slot = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (variant) {
            case 0: {
                // The second argument must be an Integer; it is unboxed and then dropped.
                M.p_2 composer = (M.p_2)object;
                ((Integer)object2).intValue();
                // flags | 1 sets the lowest bit before M.d_2.i0 is applied, so 2 becomes 3. The
                // result is passed as the last argument.
                int changed = M.d_2.i0(this.flags | 1);
                TimelineScreenKt.TimelineContent(this.owner, this.source, this.items, this.slot, composer, changed);
                return j5.B_2.a;
            }
            default: {
                M.p_2 composer = (M.p_2)object;
                ((Integer)object2).intValue();
                int changed = M.d_2.i0(this.flags | 1);
                TimelineScreenKt.TimelineContent(this.owner, this.source, this.items, this.slot, composer, changed);
                return j5.B_2.a;
            }
        }
    }
}
