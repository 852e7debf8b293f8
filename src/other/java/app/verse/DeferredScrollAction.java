/*
 * No-argument action that moves the view model to the book, chapter and verse held in a
 * VerseLocation. The three-argument constructor always uses kind 2, which runs the supplied
 * follow-up before navigating. The four-argument constructor lets the caller pick kind; kind 0,
 * kind 1 and any value other than 2 only navigate.
 */
package app.verse;


import app.ui2.BibleViewModel;
import app.model.VerseLocation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredScrollAction implements Function0 {
    public final int kind;
    public final VerseLocation range;
    public final BibleViewModel scrollState;
    public final Function0 next;
    /**
     * next is stored here but is invoked only when kind is 2.
     */
    public DeferredScrollAction(int kind, VerseLocation range, BibleViewModel scrollState, Function0 next) {
        this.kind = kind;
        this.scrollState = scrollState;
        this.range = range;
        this.next = next;
    }

    /**
     * Fixes kind at 2, so invoking this instance always runs next and then navigates.
     */
    public DeferredScrollAction(Function0 next, BibleViewModel scrollState, VerseLocation range) {
        this.kind = 2;
        this.next = next;
        this.scrollState = scrollState;
        this.range = range;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                VerseLocation g = range;
                BibleViewModel readerViewModel = scrollState;
                readerViewModel.goTo(g.book, g.chapter, g.verse);
                return Unit.INSTANCE;
            }
            case 1 -> {
                VerseLocation g2 = range;
                BibleViewModel readerViewModel2 = scrollState;
                readerViewModel2.goTo(g2.book, g2.chapter, g2.verse);
                return Unit.INSTANCE;
            }
            case 2 -> {
                // only this kind runs the follow-up action before navigating
                next.invoke();
                VerseLocation g3 = range;
                int wordIndex = g3.book;
                int i = g3.chapter;
                int i2 = g3.verse;
                BibleViewModel readerViewModel3 = scrollState;
                readerViewModel3.goTo(wordIndex, i, i2);
                return Unit.INSTANCE;
            }
            default -> {
                VerseLocation g4 = range;
                BibleViewModel readerViewModel4 = scrollState;
                readerViewModel4.goTo(g4.book, g4.chapter, g4.verse);
                return Unit.INSTANCE;
            }
        }
    }
}
