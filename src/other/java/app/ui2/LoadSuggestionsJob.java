/*
 * Runs one CommentarySource.load call as a coroutine body and turns any failure into an empty
 * list. create copies the captured repository, book id and chapter selection into a fresh instance
 * and stores the scope in L$0; invoke calls create and then invokeSuspend with Unit. invokeSuspend
 * calls load directly, without suspending, using the repository's context, the source name "ai",
 * the book id and a snapshot of the selection's items.
 */
package app.ui2;

import app.bible.CommentarySource;
import java.util.List;
import java.util.Set;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSuggestionsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final int $bookId;
    public final ChapterSelection $viewModel;
    public final BibleViewModel $repository;

    public LoadSuggestionsJob(BibleViewModel repository, int bookId, ChapterSelection viewModel, Continuation continuation) {
        super(2, continuation);
        this.$repository = repository;
        this.$bookId = bookId;
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoadSuggestionsJob loadSuggestionsJob = new LoadSuggestionsJob(this.$repository, this.$bookId, this.$viewModel, continuation);
        loadSuggestionsJob.L$0 = value;
        return loadSuggestionsJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadSuggestionsJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope $this$$receiver = (CoroutineScope) this.L$0;
        BibleViewModel bibleViewModel = this.$repository;
        int n = this.$bookId;
        ChapterSelection chapterSelection = this.$viewModel;
        try {
            Set sources = CommentarySource.SOURCES;
            result = CommentarySource.load(bibleViewModel.context, "ai", n, chapterSelection.items.snapshot());
        }
        catch (Throwable th) {
            // Any Throwable from load is kept as a Result failure value instead of propagating.
            result = kotlin.ResultKt.createFailure(th);
        }
        List list = (List) (result instanceof Result.Failure ? null : result);
        // A failure and a null result both become EmptyList.INSTANCE, so the caller gets a list in
        // every case that reaches this line; a successful result that is not a List fails the cast
        // with ClassCastException.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
