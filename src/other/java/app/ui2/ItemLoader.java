/*
 * Coroutine body that asks the view model's book repository to load the chapter at the captured
 * index, passing 8 as the second argument. It returns whatever loadChapter returns.
 */
package app.ui2;

public final class ItemLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final int index;

    public ItemLoader(BibleViewModel bibleViewModel, int n, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.index = n;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call makes a new instance with the same view model and index, bound to the given
        // continuation.
        return new ItemLoader(
                this.viewModel, this.index, continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns the loaded value rather than Unit, because invokeSuspend hands back
        // loadChapter's result unchanged.
        return ((ItemLoader) create(
                (kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2
        )).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        return bibleViewModel.getBookRepository().loadChapter(
                this.index, 8
        );
    }
}
