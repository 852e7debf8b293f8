/*
 * Sets a piece of UI state false, runs a follow-up action, then sends the view model to the stored
 * VerseRef's book, chapter and verse. Variants 0 and 1 reset the state through setFlagState, and
 * every other variant uses setToggleState. Variants 0 and 3 call goToVerse and 2 calls openVerse.
 * Variant 1 and any other value call positionReader.readFromPosition.
 */
package app.ui2;

import app.bible.model.VerseRef;

public final class SequencedPositionUpdate
implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BibleViewModel positioner;
    public final androidx.compose.runtime.MutableState state;
    public final kotlin.jvm.functions.Function0 action;
    public final VerseRef rect;

    @Override
    public final Object invoke() {
        VerseRef verseRef = this.rect;
        BibleViewModel bibleViewModel = this.positioner;
        switch (variant) {
            case 0: {
                // Every branch keeps this order: state reset, then action, then the view-model
                // call. So whatever action does happens before navigation starts.
                BookDetailScreensKt.setFlagState(this.state, false);
                this.action.invoke();
                bibleViewModel.goToVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                BookDetailScreensKt.setFlagState(this.state, false);
                this.action.invoke();
                bibleViewModel.positionReader.readFromPosition(verseRef.book, verseRef.chapter, verseRef.verse);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                BookDetailScreensKt.setToggleState(this.state, false);
                this.action.invoke();
                bibleViewModel.openVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                BookDetailScreensKt.setToggleState(this.state, false);
                this.action.invoke();
                bibleViewModel.goToVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached for variant 4 or any value outside 0 to 3. It matches variant 1 except that the
        // state is reset with setToggleState.
        BookDetailScreensKt.setToggleState(this.state, false);
        this.action.invoke();
        bibleViewModel.positionReader.readFromPosition(verseRef.book, verseRef.chapter, verseRef.verse);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Parameters arrive as action, view model, VerseRef, then state; the state comes fourth, not
     * second.
     */
    public SequencedPositionUpdate(kotlin.jvm.functions.Function0 function0, BibleViewModel bibleViewModel, VerseRef verseRef, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.action = function0;
        this.positioner = bibleViewModel;
        this.rect = verseRef;
        this.state = mutableState;
    }
}
