/*
 * Function0 that acts on a tapped paragraph region. With no highlight, it scrolls the view model
 * to the range within the layout. With a highlight, it either opens it or shows it at the
 * position, as the open flag says. All values are fixed when the action is built.
 */
package app.ui2;

import app.bible.model.Highlight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToPositionAction implements Function0 {
    public final ParagraphLayout layout;
    public final kotlin.ranges.IntRange range;
    public final Highlight highlight;
    public final BibleViewModel database;
    public final int position;
    public final boolean open;

    public ScrollToPositionAction(ParagraphLayout paragraphLayout, kotlin.ranges.IntRange range, Highlight highlight, BibleViewModel database, int position, boolean open) {
        this.layout = paragraphLayout;
        this.range = range;
        this.highlight = highlight;
        this.database = database;
        this.position = position;
        this.open = open;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ParagraphLayout paragraphLayout = this.layout;
        // A null layout or a null range makes the action do nothing and still return Unit.
        if (paragraphLayout != null) {
            kotlin.ranges.IntProgression progression = this.range;
            if (progression != null) {
                Highlight highlight = this.highlight;
                BibleViewModel database = this.database;
                int position = this.position;
                if (highlight == null) {
                    // With no highlight, it scrolls to the range. The last bound is passed plus one,
                    // so for example 7 becomes 8.
                    database.scrollToEntry(paragraphLayout, progression.getFirst(), progression.getLast() + 1, position);
                } else if (this.open) {
                    database.openHighlight(highlight);
                } else {
                    database.showHighlight(highlight, position);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
