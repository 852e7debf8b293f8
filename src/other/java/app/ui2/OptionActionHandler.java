/*
 * Acts on one TextBlockData through the view model, by variant. Variant 0 shows its styleInfo, 1
 * shows its spanInfo, and any other value jumps to a VerseRef built from its pageNumber, x and y.
 */
package app.ui2;

import app.bible.model.VerseRef;
import java.util.Set;

public final class OptionActionHandler
implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel owner;
    public final int variant;
    public final TextBlockData option;

    public OptionActionHandler(int variant, TextBlockData textBlockData, BibleViewModel bibleViewModel) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.option = textBlockData;
    }

    @Override
    public final Object invoke() {
        int y;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BibleViewModel bibleViewModel = this.owner;
        TextBlockData option = this.option;
        switch (variant) {
            case 0: {
                bibleViewModel.showStyleInfo(option.styleInfo);
                return unit;
            }
            case 1: {
                bibleViewModel.showSpanInfo(option.spanInfo);
                return unit;
            }
            default: {
                // y is read once and used twice, as the VerseRef's third value and as jumpTo's
                // last argument. The VerseRef's fourth value is the constant -1 and the string
                // argument is empty.
                VerseRef verseRef = new VerseRef(option.pageNumber, option.x, y = option.y, -1);
                Set set = BibleViewModel.sharedSet;
                bibleViewModel.jumpTo(verseRef, "", y);
                return unit;
            }
        }
    }
}
