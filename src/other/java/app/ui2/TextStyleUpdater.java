package app.ui2;

/**
 * Sends the view model a copy of style that carries fontSize. The mode decides which copy position
 * receives it.
 */
public final class TextStyleUpdater implements y5.Function0 {
    public final int mode;
    public final BibleViewModel viewModel;
    public final D3.MarginText style;
    public final int fontSize;

    public TextStyleUpdater(
            BibleViewModel bibleViewModel,
            D3.MarginText marginText,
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
        // A non-zero mode passes fontSize as the tenth value after the style, and mode 0 passes it
        // as the ninth. The two calls also differ in the final mask.
        if (this.mode != 0) {
            D3.MarginText marginText = this.style;
            D3.MarginText modified = D3.MarginText.copy(
                    marginText, 0L, 0L, 0, 0.0f, 0.0f, 0.0f, null, 0.0f, 0, this.fontSize, null, 12287
            );
            // Both the original style and its copy are passed on.
            this.viewModel.updateMarginText(marginText, modified);
            return j5.Unit.INSTANCE;
        }
        D3.MarginText marginText2 = this.style;
        D3.MarginText modified2 = D3.MarginText.copy(
                marginText2, 0L, 0L, 0, 0.0f, 0.0f, 0.0f, null, 0.0f, this.fontSize, 0, null, 14335
        );
        this.viewModel.updateMarginText(marginText2, modified2);
        return j5.Unit.INSTANCE;
    }
}
