/*
 * Sets a flag state to false, then stores into a result state the value BibleViewModel.findVerse
 * returns for the VerseRef's book and chapter and the TypedNote's verse. The flag is always
 * written before the result. Both paths run the same steps, so variant has no effect.
 */
package app.ui2;

import app.bible.model.TypedNote;
import app.bible.model.VerseRef;
import java.util.Set;

public final class ResetAndComputeAction
implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel owner;
    public final VerseRef rect;
    public final int variant;
    public final TypedNote spec;
    public final androidx.compose.runtime.MutableState result;
    public final androidx.compose.runtime.MutableState flag;

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.result;
        BibleViewModel bibleViewModel = this.owner;
        TypedNote typedNote = this.spec;
        VerseRef verseRef = this.rect;
        androidx.compose.runtime.MutableState state2 = this.flag;
        switch (variant) {
            case 0: {
                Set set = BookDetailScreensKt.repositories;
                state2.setValue(Boolean.FALSE);
                // getClass() only dereferences bibleViewModel, so a null owner throws a
                // NullPointerException before the static findVerse call.
                bibleViewModel.getClass();
                state.setValue(BibleViewModel.findVerse(verseRef.book, verseRef.chapter, typedNote.verse));
                return unit;
            }
        }
        Set set = BookDetailScreensKt.repositories;
        state2.setValue(Boolean.FALSE);
        bibleViewModel.getClass();
        state.setValue(BibleViewModel.findVerse(verseRef.book, verseRef.chapter, typedNote.verse));
        return unit;
    }

    public ResetAndComputeAction(BibleViewModel bibleViewModel, VerseRef verseRef, TypedNote typedNote, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int variant) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.rect = verseRef;
        this.spec = typedNote;
        // Argument order matters: the fourth constructor argument becomes flag and the fifth
        // becomes result, the reverse of the field declaration order.
        this.flag = mutableState;
        this.result = mutableState2;
    }
}
