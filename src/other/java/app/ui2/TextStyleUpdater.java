/*
 * Callback that replaces a margin text entry in the view model with a copy of the original
 * carrying the captured font size. Mode 0 and every other mode place that size in different
 * argument positions of the copy call.
 */
package app.ui2;

public final class TextStyleUpdater implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BibleViewModel viewModel;
    public final app.bible.model.MarginText style;
    public final int fontSize;

    public TextStyleUpdater(
            BibleViewModel bibleViewModel,
            app.bible.model.MarginText marginText,
            int n,
            int n2
    ) {
        this.mode = n2;
        this.viewModel = bibleViewModel;
        this.style = marginText;
        this.fontSize = n;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 takes this branch.
        if (this.mode != 0) {
            app.bible.model.MarginText marginText = this.style;
            app.bible.model.MarginText modified = app.bible.model.MarginText.copy(
                    marginText, 0L, 0L, 0, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, this.fontSize, null, 12287
            );
            // Both branches pass the unmodified original first and the modified copy second.
            this.viewModel.updateMarginText(marginText, modified);
            return kotlin.Unit.INSTANCE;
        }
        app.bible.model.MarginText marginText2 = this.style;
        app.bible.model.MarginText modified2 = app.bible.model.MarginText.copy(
                marginText2, 0L, 0L, 0, 0.0f, 0.0f, 0.0f, null, 0.0f, this.fontSize, 0, null, 14335
        );
        this.viewModel.updateMarginText(marginText2, modified2);
        return kotlin.Unit.INSTANCE;
    }
}
