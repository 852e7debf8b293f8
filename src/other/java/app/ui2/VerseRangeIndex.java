/*
 * Holds an annotated string and a book id alongside a list of verse ranges, and looks up a verse's
 * range by scanning that list in order.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;

public final class VerseRangeIndex {
    public final androidx.compose.ui.text.AnnotatedString context;
    public final int bookId;
    public final Object ranges;

    public VerseRangeIndex(androidx.compose.ui.text.AnnotatedString context, int bookId, List ranges) {
        this.context = context;
        this.bookId = bookId;
        this.ranges = ranges;
    }

    /** Returns the first range that contains the given verse, or null. */
    public final VerseRange findRange(int verse) {
        Iterator it = ((Iterable) this.ranges).iterator();
        while (true) {
            if (it.hasNext()) {
                Object obj = it.next();
                VerseRange range = (VerseRange) obj;
                // Both ends are inclusive: a range of 3 to 5 matches verses 3, 4 and 5. With
                // overlapping ranges, the earlier one in the list wins.
                if (verse >= range.start && verse <= range.end) {
                    return (VerseRange) obj;
                }
            } else {
                return null;
            }
        }
    }
}
