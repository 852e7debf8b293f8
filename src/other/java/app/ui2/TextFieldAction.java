/*
 * A composable-content callback: invoking it with a composer calls showVerseActions when kind is
 * 0, or WordPanel for any other kind, with the stored view model, verse reference, text and
 * callback.
 */
package app.ui2;

import app.bible.model.VerseRef;

public final class TextFieldAction implements y5.p_2 {
    public final int kind;
    public final BibleViewModel app;
    public final VerseRef state;
    public final String text;
    public final y5.a_2 callback;
    public final int changedBits;

    /**
     * kind is last in the constructor but picks the branch in invoke, and changedBits comes just
     * before it.
     */
    public TextFieldAction(BibleViewModel bibleViewModel, VerseRef verseRef, String str, y5.a_2 callback, int i, int i2) {
        this.kind = i2;
        this.app = bibleViewModel;
        this.state = verseRef;
        this.text = str;
        this.callback = callback;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // changedBits gets its low bit set before going through M.d_2.i0, and both
                // branches do the same.
                int changedFlags = M.d_2.i0(this.changedBits | 1);
                BookDetailScreensKt.showVerseActions(this.app, this.state, this.text, this.callback, composer, changedFlags);
                return j5.B_2.a;
            default:
                int changedFlags2 = M.d_2.i0(this.changedBits | 1);
                BookDetailScreensKt.WordPanel(this.app, this.state, this.text, this.callback, composer, changedFlags2);
                return j5.B_2.a;
        }
    }
}
