/*
 * Holds every argument of one VerseHighlightCard call so the call can be replayed with a new
 * Composer. invoke takes the Composer as its first argument and an Integer as its second, which it
 * only checks and then discards. variant picks a branch, but each branch passes the same captured
 * values in the same order.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bible.CommentarySection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for VerseHighlightCard. Both variants make the same call with the same captured
 * values.
 */
public final class PanelRenderAction implements Function2 {
    public final int changed;
    public final Function0 $colors;
    public final int variant;
    public final String $structure;
    public final int $styles;
    public final int number;
    public final BibleViewModel database;
    public final String title;
    public final CommentarySection section;

    /**
     * Arguments arrive as database, number, title, structure, section, colors, changed, $styles
     * and finally variant. The three trailing ints share a type, so swapping them still compiles
     * but mixes up the flags and the branch.
     */
    public PanelRenderAction(BibleViewModel database, int i, String str, String str2, CommentarySection commentarySection, Function0 function0, int i2, int i3, int i4) {
        this.variant = i4;
        this.database = database;
        this.number = i;
        this.title = str;
        this.$structure = str2;
        this.section = commentarySection;
        this.$colors = function0;
        this.changed = i2;
        this.$styles = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A changed of 6 becomes 7 after OR-ing 1, while an odd value such as 7 is left as
                // it is, before updateChangedFlags adjusts it.
                BibleViewModel database = this.database;
                // Only changed gets the 1 force bit. $styles is passed unchanged as the last
                // argument.
                BookDetailScreensKt.VerseHighlightCard(database, this.number, this.title, this.$structure, this.section, this.$colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.$styles);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                BibleViewModel database2 = this.database;
                BookDetailScreensKt.VerseHighlightCard(database2, this.number, this.title, this.$structure, this.section, this.$colors, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.$styles);
                return Unit.INSTANCE;
        }
    }
}
