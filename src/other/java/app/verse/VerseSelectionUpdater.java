/*
 * Flow collector that, for each emitted verse position, may ask the view model to scroll to the
 * verse recorded in a note list. It acts only when highlightFlag is false and readingFlag is true.
 * It looks up the entry and its matching note, checks that the note belongs to the chapter shown
 * in state, and posts a ScrollRequest only when the reader's current index differs from that
 * entry.
 */
package app.verse;


import app.ui2.BibleViewModel;
import app.bible.VerseRef;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VerseSelectionUpdater implements FlowCollector {
    public final List notes;
    public final BibleViewModel selection;
    public final androidx.compose.runtime.MutableState highlightFlag;
    public final androidx.compose.runtime.MutableState readingFlag;
    public final ReaderSource state;
    public final List verses;
    public final int chapterIndex;

    public VerseSelectionUpdater(List verses, ReaderSource state, int chapterIndex, BibleViewModel selection, androidx.compose.runtime.MutableState highlightFlag, androidx.compose.runtime.MutableState readingFlag, List list) {
        this.verses = verses;
        this.state = state;
        this.chapterIndex = chapterIndex;
        this.selection = selection;
        this.highlightFlag = highlightFlag;
        this.readingFlag = readingFlag;
        this.notes = list;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        int i = ((Number) obj).intValue();
        kotlin.text.Regex pattern = ReaderScreenKt.pattern;
        if (!((Boolean) this.highlightFlag.getValue()).booleanValue() && ((Boolean) this.readingFlag.getValue()).booleanValue()) {
            // getOrNull turns an out-of-range or negative position into a no-op instead of an
            // exception.
            VerseEntry entry = (VerseEntry) kotlin.collections.CollectionsKt.getOrNull(this.verses, i);
            if (entry != null) {
                List<VerseRef> findings = this.notes;
                // A null notes list, or an entry.index past the end of that list, leaves finding
                // null and ends the work.
                VerseRef finding = findings != null ? (VerseRef) kotlin.collections.CollectionsKt.getOrNull(findings, entry.index) : null;
                // the id carries the chapter in its thousands and the verse in its last three digits
                if (finding != null && (finding.id / 1000) % 1000 == this.state.chapter.getIntValue()) {
                    int num = finding.id % 1000;
                    // A verse part of 0 is skipped, so no request ever targets verse 0.
                    if (num != 0) {
                        int current = ReaderScreenKt.currentIndex(findings, this.state, this.chapterIndex);
                        // Comparing with the current index stops a request when the reader already
                        // sits on this entry.
                        if (current != ((VerseEntry) this.verses.get(i)).index) {
                            int i2 = this.state.book.getIntValue();
                            int i3 = this.state.chapter.getIntValue();
                            this.selection.getClass();
                            // The request carries 0.0f and -1 ahead of the book and chapter read
                            // from state and the verse taken from the note id.
                            ScrollRequest request = new ScrollRequest(0.0f, -1, i2, i3, num);
                            this.selection.scrollRequest.setValue(request);
                        }
                    }
                }
            }
        }
        // Returns Unit without suspending, whether or not a request was posted.
        return Unit.INSTANCE;
    }
}
