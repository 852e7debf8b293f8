/*
 * Coroutine body that collects the Topic objects matching the study entries a query returns. It
 * asks the view model for entries using the request's translation, font size and line spacing. It
 * then looks each entry's id up in the bookmarks' byStartNumber map and keeps only the hits, in
 * query order. It never suspends, and any error during the query or the lookups yields an empty
 * list.
 */
package app.ui2;

import java.util.ArrayList;

import app.bible.StudyEntry;
import app.bible.Topic;
import app.bible.VerseIndex;
import kotlin.ResultKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CollectItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel repo;
    public final ReaderState request;
    public final VerseIndex bookmarks;

    public CollectItemsCoroutine(BibleViewModel repo, ReaderState request, VerseIndex bookmarks, Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.request = request;
        this.bookmarks = bookmarks;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The request and bookmarks are copied into the new instance together with the given
        // scope, so each start works on the same inputs.
        ReaderState request = this.request;
        VerseIndex bookmarks = this.bookmarks;
        CollectItemsCoroutine coroutine = new CollectItemsCoroutine(repo, request, bookmarks, completion);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectItemsCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.repo;
        ReaderState request = this.request;
        VerseIndex bookmarks = this.bookmarks;
        Object items;
        try {
            // Font size and line spacing are read as floats at call time, so the query uses the
            // request's current values.
            ArrayList entries = database.queryItems(request.getTranslation(), request.fontSize.getFloatValue(), request.lineSpacing.getFloatValue());
            ArrayList topics = new ArrayList<>();
            // items refers to the same list the loop fills, so on success the filled list is
            // returned.
            items = topics;
            for (StudyEntry entry : (ArrayList<StudyEntry>) entries) {
                long id = entry.id;
                // Entries whose id is not in byStartNumber are skipped. For example, ids 5, 9 and
                // 12 with only 5 and 12 mapped yield two topics, in that order.
                Topic topic = (Topic) bookmarks.byStartNumber.get(id);
                if (topic != null) {
                    topics.add(topic);
                }
            }
        } catch (Throwable th) {
            // Any exception, including a ClassCastException from the casts, replaces the partial
            // list with a failure marker, so partial results are dropped.
            items = ResultKt.createFailure(th);
        }
        // A failed query yields an empty list.
        EmptyList empty = EmptyList.INSTANCE;
        return items instanceof Result.Failure ? empty : items;
    }
}
