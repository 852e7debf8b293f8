/*
 * Callback that renders an Illustration through PageUtils.IllustrationContent, passing the stored
 * view model, modifier slot, flags and index. Both switch branches are identical, so variant does
 * not change the output.
 */
package app.ui2;

import app.bible.Illustration;
import app.ui.util.PageUtils;

public final class ContentRenderAction
implements y5.p_2 {
    public final BibleViewModel owner;
    public final int variant;
    public final Y.q_2 slot;
    public final Illustration source;
    public final int flags;
    public final int index;

    public ContentRenderAction(BibleViewModel bibleViewModel, Illustration illustration, Y.q_2 modifier, int flags, int index, int variant) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.source = illustration;
        this.slot = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (variant) {
            case 0: {
                // The second argument must be an Integer; it is unboxed and its value is
                // discarded.
                M.p_2 composer = (M.p_2)object;
                ((Integer)object2).intValue();
                // flags | 1 sets bit 0 before M.d_2.i0 is applied, so 4 becomes 5. index is passed
                // separately as the final argument.
                int changed = M.d_2.i0(this.flags | 1);
                Y.q_2 modifier = this.slot;
                int defaults = this.index;
                PageUtils.IllustrationContent(this.owner, this.source, modifier, composer, changed, defaults);
                return j5.B_2.a;
            }
            default: {
                M.p_2 composer = (M.p_2)object;
                ((Integer)object2).intValue();
                int changed = M.d_2.i0(this.flags | 1);
                Y.q_2 modifier = this.slot;
                int defaults = this.index;
                PageUtils.IllustrationContent(this.owner, this.source, modifier, composer, changed, defaults);
                return j5.B_2.a;
            }
        }
    }
}
