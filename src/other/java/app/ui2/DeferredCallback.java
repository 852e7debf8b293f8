/*
 * Defers one action until invoked, chosen by kind, and casts the untyped receiver and argument to
 * what each branch needs. Kinds 0 and 2 open a passage from a ChapterInfo or a Place. Kinds 1 and
 * 3 clear a flag and either hand value to a callback or store it as the selected index. Any other
 * kind returns a Regex match.
 */
package app.ui2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.bible.model.ChapterInfo;

/**
 * What receiver and argument hold depends on kind: Database with ChapterInfo or Place, Function1
 * or WordStudyState with MutableState, else Regex. Wrong types throw ClassCastException.
 */
public final class DeferredCallback implements Function0 {
    public final Object receiver;
    public final Object argument;
    public final int value;
    public final int kind;

    public DeferredCallback(int i1, int i2, Object o, Object o1) {
        this.kind = i2;
        this.receiver = o;
        this.value = i1;
        this.argument = o1;
    }

    /**
     * Fixes kind 4, so invoke returns the first match at or after index value, or null. Kotlin's
     * find throws IndexOutOfBoundsException when value lies outside the input.
     */
    public DeferredCallback(kotlin.text.Regex receiver, CharSequence argument, int value) {
        this.kind = 4;
        this.receiver = receiver;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = Unit.INSTANCE;
                ChapterInfo info = (ChapterInfo) this.argument;
                Integer en = info.endVerse;
                BibleViewModel db = (BibleViewModel) this.receiver;
                // Passes value, chapter, verse, the possibly null endVerse and the constant 16;
                // case 2 makes the same call for a Place.
                BibleViewModel.openPassage(db, this.value, info.chapter, info.verse, en, 16);
                return unit;
            case 1:
                unit = Unit.INSTANCE;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.argument;
                HashMap cache = PieChart.sessionCache;
                // The flag is cleared before the callback runs, so the callback sees it false.
                state.setValue(Boolean.FALSE);
                Integer page = this.value;
                ((Function1) this.receiver).invoke(page);
                return unit;
            case 2:
                unit = Unit.INSTANCE;
                Place place = (Place) this.argument;
                Integer ver = place.endVerse;
                BibleViewModel database = (BibleViewModel) this.receiver;
                BibleViewModel.openPassage(database, this.value, place.chapter, place.verse, ver, 16);
                return unit;
            case 3:
                unit = Unit.INSTANCE;
                Integer index = this.value;
                WordStudyState wordState = (WordStudyState) this.receiver;

                // Here the index is stored before the flag is cleared.
                wordState.selectedIndex.setValue(index);
                ((androidx.compose.runtime.MutableState) this.argument).setValue(Boolean.FALSE);
                return unit;

            default:
                return ((kotlin.text.Regex) this.receiver).find((CharSequence) this.argument, this.value);
        }

    }
}
