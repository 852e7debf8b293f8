/*
 * Stores the arguments of one PicturesSection call and repeats that call each time it is invoked
 * with a composer first and an Integer second. The Integer is unboxed but its value is never used,
 * so a null there throws NullPointerException.
 */
package app.ui2;

import app.ui.util.PageUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes PageUtils.PicturesSection with the captured view model, book, chapter and enabled
 * flag. Both branches are identical. $defaultArgs is passed unchanged, while $$changed gets its
 * lowest bit set, e.g. 4 becomes 5.
 */
public final class ContentWrapper3 implements Function2 {
    public final int $$default;
    public final BibleViewModel $viewModel;
    public final int $book;
    public final int $chapter;
    public final boolean $enabled;
    public final int $$changed;
    public final int $defaultArgs;

    /**
     * The last constructor argument becomes $$default, not defaultArgs, so swapping the two
     * trailing ints changes which value PicturesSection receives.
     */
    public ContentWrapper3(BibleViewModel viewModel, int book, int chapter, boolean enabled, int changed, int defaultArgs, int i3) {
        this.$$default = i3;
        this.$viewModel = viewModel;
        this.$book = book;
        this.$chapter = chapter;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$defaultArgs = defaultArgs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast runs before the switch, so a wrong first argument fails whatever the selector
        // holds.
        M.p_2 composer = (M.p_2) obj;
        switch ($$default) {
            case 0: {
                ((Integer) obj2).intValue();
                boolean z = this.$enabled;
                PageUtils.PicturesSection(this.$viewModel, this.$book, this.$chapter, z, composer, M.d_2.i0(this.$$changed | 1), this.$defaultArgs);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                boolean z = this.$enabled;
                PageUtils.PicturesSection(this.$viewModel, this.$book, this.$chapter, z, composer, M.d_2.i0(this.$$changed | 1), this.$defaultArgs);
                return Unit.INSTANCE;
            }
        }
    }
}
