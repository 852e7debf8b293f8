package app.ui2;

import app.bible.Passage2;
import app.bible.SyncDatabase;
import app.bible.model.Highlight;
import app.bible.ui.BibleComposables;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Groups one chapter's highlights by version string, refreshes every version seen, and returns the
 * grouping.
 */
public final class GroupByDayCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel $repo;
    public final Passage2 $book;
    public final int $chapterId;

    public GroupByDayCoroutine(BibleViewModel bibleViewModel, Passage2 passage, int i, n5.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$book = passage;
        this.$chapterId = i;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new GroupByDayCoroutine(this.$repo, this.$book, this.$chapterId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupByDayCoroutine) create((M5.CoroutineScope) obj, (n5.Continuation) obj2)).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.$repo;
        SyncDatabase syncDatabase = bibleViewModel.syncDatabase;
        int id = this.$book.book;
        int i = this.$chapterId;
        l5.b_2 mentionsAtChapter = syncDatabase.getHighlights(id, i);
        // The LinkedHashMap keeps versions in first-seen order, and each list keeps the order
        // getHighlights returned.
        LinkedHashMap result = new LinkedHashMap();
        ListIterator listIterator = mentionsAtChapter.listIterator(0);
        // Group the chapter's highlights by version
        while (true) {
            W.z_2 iterator = (W.z_2) listIterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object item = iterator.next();
            String key = ((Highlight) item).version;
            // A null version is kept as its own key, like any other string.
            Object list = result.get(key);
            if (list == null) {
                list = new ArrayList();
                result.put(key, list);
            }
            ((List) list).add(item);
        }
        // The refresh runs once per distinct version, only after grouping finishes. With no
        // highlights the map is empty and nothing is refreshed.
        for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
            bibleViewModel.refreshVersion((String) entry.getKey(), id, i);
        }
        return result;
    }
}
