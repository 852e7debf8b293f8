/*
 * Coroutine body that calls loadData on the captured view model and returns its result unchanged.
 * invoke creates a fresh instance for each scope and continuation, then runs invokeSuspend with
 * Unit.
 */
package app.ui2;


public final class RepoCallCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $repo;

    public RepoCallCoroutine(BibleViewModel bibleViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RepoCallCoroutine(this.$repo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RepoCallCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before loadData is called.
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception from loadData propagates to the caller of invoke.
        return this.$repo.loadData();
    }
}
