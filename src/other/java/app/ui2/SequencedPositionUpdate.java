package app.ui2;

import app.bible.model.VerseRef;

/**
 * The steps always run in this order: clear state, run action, then move to rect's book, chapter
 * and verse. So by the time the move starts, state is already false and action has finished.
 */
public final class SequencedPositionUpdate
implements y5.a_2 {
    public final int variant;
    public final BibleViewModel positioner;
    public final M.c0_2 state;
    public final y5.a_2 action;
    public final VerseRef rect;

    @Override
    public final Object invoke() {
        // rect must be non-null. Its fields are only read after action has returned.
        VerseRef verseRef = this.rect;
        BibleViewModel bibleViewModel = this.positioner;
        // Variants 0 and 3 call goToVerse, 2 calls openVerse, and 1 or any other value calls
        // readFromPosition. Variants 0 and 1 clear state through setFlagState, and the rest use
        // setToggleState.
        switch (variant) {
            case 0: {
                BookDetailScreensKt.setFlagState(this.state, false);
                this.action.invoke();
                bibleViewModel.goToVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return j5.B_2.a;
            }
            case 1: {
                BookDetailScreensKt.setFlagState(this.state, false);
                this.action.invoke();
                bibleViewModel.positionReader.readFromPosition(verseRef.book, verseRef.chapter, verseRef.verse);
                return j5.B_2.a;
            }
            case 2: {
                BookDetailScreensKt.setToggleState(this.state, false);
                this.action.invoke();
                bibleViewModel.openVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return j5.B_2.a;
            }
            case 3: {
                BookDetailScreensKt.setToggleState(this.state, false);
                this.action.invoke();
                bibleViewModel.goToVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return j5.B_2.a;
            }
        }
        BookDetailScreensKt.setToggleState(this.state, false);
        this.action.invoke();
        bibleViewModel.positionReader.readFromPosition(verseRef.book, verseRef.chapter, verseRef.verse);
        return j5.B_2.a;
    }

    public SequencedPositionUpdate(y5.a_2 function0, BibleViewModel bibleViewModel, VerseRef verseRef, M.c0_2 mutableState, int variant) {
        this.variant = variant;
        this.action = function0;
        this.positioner = bibleViewModel;
        this.rect = verseRef;
        this.state = mutableState;
    }
}
