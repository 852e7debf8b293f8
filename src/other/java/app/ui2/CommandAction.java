/*
 * A no-argument callback that applies one view-model action to a stored verse, chosen by an
 * integer kind fixed at construction. invoke reads book, chapter and verse from the VerseRef and
 * calls openVerse, selectVerse, markVerse, the verse handler or openEditor on the view model.
 * Every branch then returns Unit.
 */
package app.ui2;

import java.util.List;
import app.bible.model.VerseRef;

public final class CommandAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 and 6 both open the verse. Any value outside 0 to 7, negative ones included, reaches
     * the default editor branch.
     */
    public final int kind;
    public final BibleViewModel app;
    public final VerseRef state;

    public CommandAction(BibleViewModel bibleViewModel, VerseRef verseRef, int i) {
        this.kind = i;
        this.app = bibleViewModel;
        this.state = verseRef;
    }

    @Override
    public final Object invoke() {
        VerseRef verseRef = this.state;
        BibleViewModel bibleViewModel = this.app;
        // Kinds 1 and 3 both select the previous verse, and kinds 2 and 4 both select the next
        // one. Any kind above 7 falls to the default branch.
        switch (this.kind) {
            case 0:
                bibleViewModel.openVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                break;
            case 1:
                // Verse numbers shift without clamping here: verse 12 gives 11, and verse 1 gives
                // 0.
                bibleViewModel.selectVerse(VerseRef.copyVerse(verseRef, verseRef.verse - 1, 3));
                break;
            case 2:
                bibleViewModel.selectVerse(VerseRef.copyVerse(verseRef, verseRef.verse + 1, 3));
                break;
            case 3:
                bibleViewModel.selectVerse(VerseRef.copyVerse(verseRef, verseRef.verse - 1, 3));
                break;
            case 4:
                bibleViewModel.selectVerse(VerseRef.copyVerse(verseRef, verseRef.verse + 1, 3));
                break;
            case 5:
                // Marks the verse by its three coordinates; extra is not passed.
                bibleViewModel.markVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                break;
            case 6:
                bibleViewModel.openVerse(verseRef.book, verseRef.chapter, verseRef.verse);
                break;
            case 7: {
                List actions = VerseActions.items;
                // The active panel is cleared before the verse handler runs.
                bibleViewModel.setActivePanel(null);
                // extra is dropped here as well, so only book, chapter and verse reach the
                // handler.
                int book = verseRef.book;
                bibleViewModel.verseHandler.handle(book, verseRef.chapter, verseRef.verse);
                break;
            }
            default: {
                List actions = VerseActions.items;
                bibleViewModel.setActivePanel(null);
                int book = verseRef.book;
                // editorState is cleared before the editor opens on a fresh VerseRef that keeps
                // extra.
                bibleViewModel.editorState.setValue(null);
                bibleViewModel.openEditor(new VerseRef(book, verseRef.chapter, verseRef.verse, verseRef.extra));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
