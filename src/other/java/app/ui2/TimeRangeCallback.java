/*
 * Turns a pair of int codes into a Passage and passes it to the stored callback. Branches 0 and 1
 * unpack the codes in place, and any other branch hands both codes to
 * PassageScreens.decodePassage.
 */
package app.ui2;

import app.bible.Passage;

public final class TimeRangeCallback implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final kotlin.jvm.functions.Function1 callback;
    public final int startCode;
    public final int endCode;

    public TimeRangeCallback(kotlin.jvm.functions.Function1 callback, int startCode, int endCode, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.startCode = startCode;
        this.endCode = endCode;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // Start is packed as millions/thousands/units, end as thousands/units.
                int start = this.startCode;
                // For example, a start of 2005007 gives book 2, chapter 5 and verse 7, and an end
                // of 6009 gives 6 and 9, so the Passage is (2, 5, 7, 6, 9). Any millions digits of
                // the end code are dropped, and integer division keeps negative codes negative in
                // every part.
                int book = start / 1000000;
                int chapter = (start / 1000) % 1000;
                int verse = start % 1000;
                int end = this.endCode;
                this.callback.invoke(new Passage(book, chapter, verse, (end / 1000) % 1000, end % 1000));
                return kotlin.Unit.INSTANCE;
            case 1:
                int start2 = this.startCode;
                int book2 = start2 / 1000000;
                int chapter2 = (start2 / 1000) % 1000;
                int verse2 = start2 % 1000;
                int end2 = this.endCode;
                this.callback.invoke(new Passage(book2, chapter2, verse2, (end2 / 1000) % 1000, end2 % 1000));
                return kotlin.Unit.INSTANCE;
            default:
                Passage passage = PassageScreens.decodePassage(this.startCode, this.endCode);
                this.callback.invoke(passage);
                return kotlin.Unit.INSTANCE;
        }
    }
}
