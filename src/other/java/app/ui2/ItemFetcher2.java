/*
 * Runs as a coroutine body that looks up one study-store entry for the captured Topic's key and
 * returns it as the coroutine result. The lookup finishes in one pass with no suspension point.
 */
package app.ui2;

import app.bible.Topic;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ItemFetcher2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final BibleViewModel $viewModel;
    public final Topic $key;

    public ItemFetcher2(Topic param, BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.$key = param;
        this.$viewModel = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept, because the body does not need it.
        return new ItemFetcher2(this.$key, this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Object> continuation) {
        return ((ItemFetcher2) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Whatever getEntry returns becomes the result directly, with no caching or
        // transformation. The store is reached through studyStore() on every run.
        return this.$viewModel.studyStore().getEntry(this.$key.key);
    }
}
