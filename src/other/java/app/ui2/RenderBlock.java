/*
 * Composable lambda object that re-invokes BibleComposables.itemCard with all the values captured
 * at construction whenever Compose calls it with a Composer. The changed flags passed on are the
 * captured $changed with bit 0 set, run through M.d_2.i0, and $defaults is passed along as it is.
 * Both kind branches make the same itemCard call with the same arguments.
 */
package app.ui2;

import app.bible.Illustration;
import app.bible.ItemState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.bible.ui.BibleComposables;

public final class RenderBlock implements Function2 {
    // selects the branch taken in invoke()
    public final int kind;
    public final String $label;
    public final long $bgColor;
    public final Illustration $caption;
    public final ItemState $content;
    public final int $changed;
    public final int $defaults;
    public final int $idx;
    public final Function0 $next;
    public final Function1 $onClick;
    public final Function1 $onLongPress;
    public final Y.q_2 $padding;
    public final BibleViewModel viewModel;

    /**
     * itemCard receives its arguments in constructor order, not field-declaration order. A new
     * argument needs a constructor parameter, a field, and an entry in both itemCard calls.
     */
    public RenderBlock(BibleViewModel bibleViewModel, Y.q_2 modifier, long bgColor, String label, int idx, Function1 onClick, Function1 onLongPress, Function0 next, Illustration caption, ItemState content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.viewModel = bibleViewModel;
        this.$padding = modifier;
        this.$bgColor = bgColor;
        this.$label = label;
        this.$idx = idx;
        this.$onClick = onClick;
        this.$onLongPress = onLongPress;
        this.$next = next;
        this.$caption = caption;
        this.$content = content;
        this.$changed = changed;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The lowest bit is forced on in the captured $changed. The int given to invoke
                // does not reach itemCard.
                int changed = M.d_2.i0(this.$changed | 1);
                ItemState heroItem = this.$content;
                // $defaults goes through unchanged on every call.
                int defaults = this.$defaults;
                BibleComposables.itemCard(this.viewModel, this.$padding, this.$bgColor, this.$label, this.$idx, this.$onClick, this.$onLongPress, this.$next, this.$caption, heroItem, composer, changed, defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = M.d_2.i0(this.$changed | 1);
                ItemState listItem = this.$content;
                int defaults2 = this.$defaults;
                BibleComposables.itemCard(this.viewModel, this.$padding, this.$bgColor, this.$label, this.$idx, this.$onClick, this.$onLongPress, this.$next, this.$caption, listItem, composer2, changed2, defaults2);
                return Unit.INSTANCE;
        }
    }
}
