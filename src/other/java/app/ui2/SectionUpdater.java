/*
 * Applies a stored Highlight to one index of the BibleViewModel and then notifies a callback.
 * invoke first sets the highlight color, then calls BibleViewModel.applyHighlight with the book,
 * the chapter and the entry's verse, and runs onDone only after both.
 */
package app.ui2;

import app.bible.model.Highlight;
import app.bible.model.HighlightEntry;

public final class SectionUpdater implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel viewModel;
    public final int index;
    public final Highlight highlight;
    public final HighlightEntry entry;
    public final kotlin.jvm.functions.Function0 onDone;

    public SectionUpdater(BibleViewModel bibleViewModel, int index, Highlight highlight, HighlightEntry highlightEntry, kotlin.jvm.functions.Function0 onDone) {
        this.viewModel = bibleViewModel;
        this.index = index;
        this.highlight = highlight;
        this.entry = highlightEntry;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Highlight highlight = this.highlight;
        this.viewModel.setHighlightColor(this.index, highlight.color);
        Integer verse = this.entry.verse;
        int chapter = highlight.chapter;
        // verse comes from the HighlightEntry, while book and chapter come from the Highlight. The
        // trailing 16 is passed unchanged.
        BibleViewModel.applyHighlight(this.viewModel, this.index, highlight.book, chapter, verse, 16);
        this.onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
