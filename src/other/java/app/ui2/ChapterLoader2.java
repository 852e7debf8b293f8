/*
 * Starts the background extras load for a page's chapter only once per key. It builds the key from
 * the InkDoc's book and chapter and adds it, with an "m" prefix, to the view model's requestedKeys
 * set. When the key is new, it publishes the request set and launches ChapterExtrasLoader. The
 * body never suspends and returns Unit at once.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChapterLoader2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BibleViewModel $viewModel;
    public final InkDoc $pageKey;

    public ChapterLoader2(BibleViewModel database, InkDoc inkDoc, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = database;
        this.$pageKey = inkDoc;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ChapterLoader2(this.$viewModel, this.$pageKey, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ChapterLoader2) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel database = this.$viewModel;
        int book = this.$pageKey.book;
        int chapter = this.$pageKey.chapter;
        String key = BibleViewModel.chapterKey(book, chapter);
        // Only the first request for a chapter starts a load.
        if (database.requestedKeys.add("m" + key)) {
            // The request set is published right after the key is added and before the load is
            // launched.
            database.publishRequests();
            // The loader is launched in the view model's scope rather than this coroutine's scope,
            // so cancelling this coroutine does not cancel the load.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(database), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChapterExtrasLoader(database, book, chapter, null));
        }
        return Unit.INSTANCE;
    }
}
