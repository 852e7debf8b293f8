package app.ui2;

import app.bible.Passage2;
import app.bible.model.SearchHit;

public final class SyncResultAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final BibleViewModel owner;
    public final Object payload;
    public final int requestCode;
    public final kotlin.jvm.functions.Function0 next;

    /**
     * Here the last int is classId and the first is requestCode. The payload must be a SearchHit
     * for classId 0 and a TextNote otherwise, or the cast throws.
     */
    public SyncResultAction(BibleViewModel database, int i, Object obj, kotlin.jvm.functions.Function0 function0, int i2) {
        this.classId = i2;
        this.owner = database;
        this.requestCode = i;
        this.payload = obj;
        this.next = function0;
    }

    /**
     * Always classId 1, so the payload is read as a SearchHit.
     */
    public SyncResultAction(BibleViewModel database, SearchHit searchHit, int i, kotlin.jvm.functions.Function0 function0) {
        this.classId = 1;
        this.owner = database;
        this.payload = searchHit;
        this.requestCode = i;
        this.next = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        kotlin.jvm.functions.Function0 obj2 = this.next;
        switch (this.classId) {
            case 0:
                SearchHit searchHit = (SearchHit) obj;
                this.owner.openPassage(this.requestCode, searchHit.getBook(), searchHit.getChapter(), searchHit.getVerse());
                // next runs only after the verse has been opened.
                obj2.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                SearchHit searchHit2 = (SearchHit) obj;
                // Start and end are the same chapter and verse, so the passage spans a single
                // verse.
                this.owner.openPassage(this.requestCode, searchHit2.getBook(), searchHit2.getChapter(), searchHit2.getVerse());
                obj2.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                TextNote textNote = (TextNote) obj;
                this.owner.openPassage(this.requestCode, textNote.getStartIndex(), textNote.getEndIndex(), textNote.getColor());
                obj2.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
