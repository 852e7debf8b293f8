/*
 * Runs an action for a target ChapterInfo, with the branch picked by $fetchChapterContent.
 * Selector 0 clears the loading flag, switches to the Bible tab and opens the target. Any other
 * selector resets the flag and reopens every pane whose version matches the target. It then drops
 * the entries that IdMatcher accepts from each pane's pendingActions and history and from the view
 * model history. Finally it clears that version's chapter, search and notes caches and passes a
 * BookDeleter to runInBackground.
 */
package app.ui2;

import java.util.HashMap;
import java.util.ListIterator;

import app.bible.model.ChapterInfo;
import app.data.FlagEditor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectBibleAction implements Function0 {
    public final int $fetchChapterContent;

    public final BibleViewModel $viewModel;

    public final ChapterInfo $target;

    public final androidx.compose.runtime.MutableState $loading$delegate;

    public SelectBibleAction(BibleViewModel database, ChapterInfo chapterInfo, androidx.compose.runtime.MutableState mutableState, int i) {
        this.$fetchChapterContent = i;
        this.$viewModel = database;
        this.$target = chapterInfo;
        this.$loading$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$fetchChapterContent) {
            case 0:
                FlagEditor.Width(this.$loading$delegate, false);
                this.$viewModel.selectTab(MainTab.BIBLE);
                this.$viewModel.openChapter(this.$target);
                return unit;
            default:
                HashMap sessionCache = CanvasGestures.sessionCache;
                this.$loading$delegate.setValue(Boolean.FALSE);
                BibleViewModel database = this.$viewModel;
                // A manual index runs alongside the iterator so that openPassage can address each
                // pane by position. The index advances for every pane, including panes that do not
                // match.
                ListIterator iterator = database.readerState().panes.listIterator();
                int index = 0;
                while (true) {
                    androidx.compose.runtime.snapshots.StateListIterator panes = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                    if (!panes.hasNext()) {
                        break;
                    }
                    int nextIndex = index + 1;
                    ReaderState state = (ReaderState) panes.next();
                    // Only panes whose fontSize.versionId() equals the target's version are
                    // reopened.
                    if (state.fontSize.versionId() == this.$target.versionId()) {
                        // A target with a verse opens at that exact book, chapter and verse.
                        // Otherwise the pane's first location is used with no verse, through
                        // openPassage$default.
                        if (this.$target.hasVerse()) {
                            Integer verse = this.$target.verse;
                            database.openPassage(index, this.$target.book, this.$target.chapter, verse, false);
                        } else {
                            kotlin.Pair location = BibleViewModel.firstLocation(state);
                            BibleViewModel.openPassage$default(database, index, ((Number) location.getFirst()).intValue(), ((Number) location.getSecond()).intValue(), null, 8);
                        }
                    }
                    // Entries are pruned in every pane, whether or not that pane matched the
                    // version.
                    kotlin.collections.CollectionsKt.removeAll(state.pendingActions, new IdMatcher(this.$target, 0));
                    kotlin.collections.CollectionsKt.removeAll(state.history, new IdMatcher(this.$target, 1));
                    index = nextIndex;
                }
                kotlin.collections.CollectionsKt.removeAll(database.history, new IdMatcher(this.$target, 2));
                // The three caches are cleared before the background deletion is queued.
                database.chapterCache(this.$target.versionId(), 1).clear();
                database.searchCache(this.$target.versionId(), 1).clear();
                database.notesCache(this.$target.versionId(), 1).clear();
                database.runInBackground(new BookDeleter(database, this.$target, 1));
                return unit;
        }
    }
}
