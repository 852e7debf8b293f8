/*
 * Opens a stored verse reference on a BibleViewModel when invoked, by passing its book, chapter
 * and verse to openVerse. Every kind makes the same jump; only kind 2 first runs the stored next
 * callback.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.bible.model.VerseRef;

public final class RangeAction implements Function0 {
    public final VerseRef range;
    public final BibleViewModel owner;
    public final Function0 next;
    public final int kind;

    /**
     * With this constructor, any kind other than 2 stores next but never calls it.
     */
    public RangeAction(int kind, VerseRef verseRef, BibleViewModel owner, Function0 next) {
        this.kind = kind;
        this.owner = owner;
        this.range = verseRef;
        this.next = next;
    }

    /**
     * Always selects kind 2, so next must be non-null: invoke calls it before the jump, and a null
     * would throw NullPointerException.
     */
    public RangeAction(Function0 next, BibleViewModel owner, VerseRef verseRef) {
        this.kind = 2;
        this.next = next;
        this.owner = owner;
        this.range = verseRef;
    }

    @Override
    public final Object invoke() {
        BibleViewModel owner = this.owner;
        switch (this.kind) {
            case 0:
                VerseRef ref = this.range;
                owner.openVerse(ref.book, ref.chapter, ref.verse);
                return Unit.INSTANCE;
            case 1:
                VerseRef r1 = this.range;
                owner.openVerse(r1.book, r1.chapter, r1.verse);
                return Unit.INSTANCE;
            case 2:
                // next runs before openVerse, so its effects happen before the jump.
                this.next.invoke();
                VerseRef r3 = this.range;
                owner.openVerse(r3.book, r3.chapter, r3.verse);
                return Unit.INSTANCE;
            default:
                VerseRef r2 = this.range;
                owner.openVerse(r2.book, r2.chapter, r2.verse);
                return Unit.INSTANCE;
        }
    }
}
