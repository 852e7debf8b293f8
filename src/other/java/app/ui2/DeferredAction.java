/*
 * Zero-argument action that, depending on mode, opens a chapter or position, logs a tap, or opens
 * a note on the host view model. The two-int constructor accepts any mode, while the other two
 * constructors fix mode 0 and mode 2. The generic book, chapter and item fields change meaning per
 * mode.
 */
package app.ui2;

import app.bible.ChapterGlance;
import app.bible.Passage;
import app.bible.Reading;
import app.bible.model.TypedNote;
import app.bible.model.VerseRef;

// Deferred actions on the host; the mode picks which one runs.
public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BibleViewModel this$0;
    public final int $book;
    public final int $chapter;
    public final Object $item;

    public DeferredAction(int i, int i2, int mode, BibleViewModel host, Object obj) {
        this.mode = mode;
        this.this$0 = host;
        this.$book = i;
        this.$chapter = i2;
        this.$item = obj;
    }

    public DeferredAction(int i, BibleViewModel host, int i2, kotlin.jvm.functions.Function1 transform) {
        this.mode = 0;
        this.$book = i;
        this.this$0 = host;
        this.$chapter = i2;
        this.$item = transform;
    }

    public DeferredAction(BibleViewModel host, int i, Passage passage, int i2) {
        this.mode = 2;
        this.this$0 = host;
        this.$book = i;
        this.$item = passage;
        this.$chapter = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BibleViewModel host = this.this$0;
                // Passes the $chapter field first and $book second, then reports true to the
                // stored callback once the open call returns.
                BibleViewModel.openAt(host, this.$chapter, this.$book, 1, 1, 16);
                ((kotlin.jvm.functions.Function1) this.$item).invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                BibleViewModel host2 = this.this$0;
                ChapterGlance chapterGlance = (ChapterGlance) this.$item;
                BibleViewModel.openChapter(host2, this.$book, this.$chapter, chapterGlance.keyVerse);
                return kotlin.Unit.INSTANCE;
            case 2:
                BibleViewModel host3 = this.this$0;
                // Here $chapter serves as an index into the reader list, and $book is forwarded to
                // logItem with the "tapped" label.
                ReaderState readerState = (ReaderState) host3.readerList().items.get(this.$chapter);
                host3.logItem(this.$book, (Passage) this.$item, readerState.getTranslation(), "tapped");
                return kotlin.Unit.INSTANCE;
            case 3:
                BibleViewModel host4 = this.this$0;
                // The view is reset before the new position is opened.
                host4.resetView();
                Reading reading = (Reading) this.$item;
                // firstStart is split into two parts: 12034 gives 12 (12034 / 1000 % 1000) and 34
                // (12034 % 1000), passed as the third and fourth arguments.
                int thousands = reading.firstStart() / 1000 % 1000;
                BibleViewModel.openAt(host4, this.$book, this.$chapter, thousands, reading.firstStart() % 1000, 16);
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode above 3 or below 0 lands here and expects a TypedNote in $item.
                TypedNote typedNote = (TypedNote) this.$item;
                this.this$0.openNote(new VerseRef(this.$book, this.$chapter, typedNote.verse, -1), typedNote.text, typedNote.endVerse);
                return kotlin.Unit.INSTANCE;
        }
    }
}
