/*
 * Selects a passage at an index in the view model after clearing a pending state, with the steps
 * picked by mode. Mode 0 passes false to selectPassage and mode 1 passes true. Mode 2 passes false
 * and then runs onDone, and any other mode passes true and then runs onDone.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class ChapterSelectAction implements Function0 {
    public final int mode;
    public final BibleViewModel viewModel;
    public final Passage chapter;
    public final int index;
    public final Function0 onDone;
    public final androidx.compose.runtime.MutableState pending;

    /**
     * i becomes index and i2 becomes mode. onDone is held in every mode, even though modes 0 and 1
     * never call it.
     */
    public ChapterSelectAction(BibleViewModel database, Passage passage2, int i, Function0 function0, androidx.compose.runtime.MutableState mutableState, int i2) {
        this.mode = i2;
        this.viewModel = database;
        this.chapter = passage2;
        this.index = i;
        this.onDone = function0;
        this.pending = mutableState;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.onDone;
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        Passage passage2 = this.chapter;
        BibleViewModel database = this.viewModel;
        androidx.compose.runtime.MutableState mutableState = this.pending;
        switch (this.mode) {
            case 0:
                Set set = BookDetailScreensKt.prepositions;
                // The state is cleared first in every mode, so it is already null even if
                // selectPassage throws.
                mutableState.setValue(null);
                database.selectPassage(passage2, i, false);
                return unit;
            case 1:
                Set set2 = BookDetailScreensKt.prepositions;
                mutableState.setValue(null);
                database.selectPassage(passage2, i, true);
                return unit;
            case 2:
                Set set3 = BookDetailScreensKt.prepositions;
                mutableState.setValue(null);
                database.selectPassage(passage2, i, false);
                // onDone runs only after selectPassage has returned.
                function0.invoke();
                return unit;
            default:
                Set set4 = BookDetailScreensKt.prepositions;
                mutableState.setValue(null);
                database.selectPassage(passage2, i, true);
                function0.invoke();
                return unit;
        }
    }
}
