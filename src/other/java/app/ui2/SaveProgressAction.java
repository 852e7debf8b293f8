/*
 * Saves the reader's current place. It reads the first visible item index from ReaderState and
 * stores it as the view model's position; under the condition below, it also adds a history entry
 * tagged with origin.
 */
package app.ui2;

import app.bible.model.VerseRef;

public final class SaveProgressAction implements kotlin.jvm.functions.Function0 {

    public final BibleViewModel repo;

    public final int book;
    public final ReaderState readerState;
    public final int chapter;
    public final int origin;

    public SaveProgressAction(BibleViewModel bibleViewModel, int i, ReaderState readerState, int i2, int i3) {
        this.repo = bibleViewModel;
        this.book = i;
        this.readerState = readerState;
        this.chapter = i2;
        this.origin = i3;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableIntState indexState = this.readerState.itemIndexState;
        int firstVisibleItemIndex = indexState.getIntValue();
        // chapter is zero-based here, while the stored reference is one-based; for example,
        // chapter 0 becomes 1.
        int chapterNumber = this.chapter + 1;
        this.repo.setPosition(new VerseRef(this.book, firstVisibleItemIndex, chapterNumber, -1));
        // History is only recorded when it is not both paused and locked and no overlay is shown
        if ((!this.repo.isHistoryPaused() || !this.repo.isHistoryLocked()) && this.repo.getOverlay().getCurrent() == null) {
            // Example: paused true and locked false with no overlay still records; paused and
            // locked both true skips. The index is read again from the state rather than reused.
            this.repo.recordHistory(this.origin, this.book, indexState.getIntValue(), Integer.valueOf(chapterNumber), false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
