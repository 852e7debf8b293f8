/*
 * On invoke, opens a passage on the owning BibleViewModel with the stored request code and three
 * values read from the payload, then runs the next callback. classId decides how the payload is
 * read. For 0 and 1 it is cast to a SearchHit, and its book, chapter and verse are passed. For any
 * other value it is cast to a TextNote, and its start index, end index and color are passed. In
 * each branch openPassage runs before next, and invoke returns Unit.INSTANCE.
 */
package app.ui2;

import app.bible.Passage;
import app.bible.model.SearchHit;

public final class SyncResultAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final BibleViewModel owner;
    /**
     * Its runtime type must match classId: a SearchHit for 0 and 1, a TextNote otherwise, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object payload;
    public final int requestCode;
    public final kotlin.jvm.functions.Function0 next;

    public SyncResultAction(BibleViewModel owner, int requestCode, Object payload, kotlin.jvm.functions.Function0 next, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.requestCode = requestCode;
        this.payload = payload;
        this.next = next;
    }

    /**
     * Shortcut constructor for search hits that fixes classId at 1, so invoke reads the payload as
     * a SearchHit.
     */
    public SyncResultAction(BibleViewModel owner, SearchHit searchHit, int requestCode, kotlin.jvm.functions.Function0 next) {
        this.classId = 1;
        this.owner = owner;
        this.payload = searchHit;
        this.requestCode = requestCode;
        this.next = next;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object payload = this.payload;
        kotlin.jvm.functions.Function0 next = this.next;
        switch (this.classId) {
            case 0:
                SearchHit searchHit = (SearchHit) payload;
                this.owner.openPassage(this.requestCode, searchHit.getBook(), searchHit.getChapter(), searchHit.getVerse());
                next.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                SearchHit searchHit2 = (SearchHit) payload;
                this.owner.openPassage(this.requestCode, searchHit2.getBook(), searchHit2.getChapter(), searchHit2.getVerse());
                next.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                TextNote textNote = (TextNote) payload;
                this.owner.openPassage(this.requestCode, textNote.getStartIndex(), textNote.getEndIndex(), textNote.getColor());
                next.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
