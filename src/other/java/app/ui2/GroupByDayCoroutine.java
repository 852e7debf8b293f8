/*
 * Loads the highlights for one book and chapter and groups them into a map keyed by their version
 * string. It then asks the view model to refresh each version found for that chapter and returns
 * the map as the coroutine's result. The work runs directly in invokeSuspend without suspending,
 * and invoke starts a fresh copy for each scope.
 */
package app.ui2;

import app.bible.Passage;
import app.bible.SyncDatabase;
import app.bible.model.Highlight;
import kotlin.ResultKt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class GroupByDayCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $repo;
    public final Passage $book;
    public final int $chapterId;

    public GroupByDayCoroutine(BibleViewModel bibleViewModel, Passage passage, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$book = passage;
        this.$chapterId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new GroupByDayCoroutine(this.$repo, this.$book, this.$chapterId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupByDayCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.$repo;
        SyncDatabase syncDatabase = bibleViewModel.syncDatabase;
        // The book number comes from the Passage, while the chapter is the separate $chapterId.
        int id = this.$book.book;
        int i = this.$chapterId;
        List mentionsAtChapter = syncDatabase.getHighlights(id, i);
        // LinkedHashMap keeps versions in first-seen order, so the refreshes below run in the
        // order the highlights were returned; a null version collects in its own group.
        LinkedHashMap result = new LinkedHashMap();
        ListIterator listIterator = mentionsAtChapter.listIterator(0);
        // Group the chapter's highlights by version
        while (true) {
            ListIterator iterator = (ListIterator) listIterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object item = iterator.next();
            String key = ((Highlight) item).version;
            Object list = result.get(key);
            if (list == null) {
                list = new ArrayList();
                result.put(key, list);
            }
            ((List) list).add(item);
        }
        // Each distinct version is refreshed once. For example, highlights with versions A, B, A
        // yield {A=[1st,3rd], B=[2nd]} and two refreshVersion calls, A then B. An empty highlight
        // list returns an empty map with no refresh.
        for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
            bibleViewModel.refreshVersion((String) entry.getKey(), id, i);
        }
        return result;
    }
}
