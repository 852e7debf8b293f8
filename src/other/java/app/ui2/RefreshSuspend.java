/*
 * Coroutine body that starts a BookLoader in the view model's own scope and returns at once. The
 * loading runs as a separate job tied to that scope, so this body finishes before the loading
 * does.
 */
package app.ui2;

public final class RefreshSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;

    public RefreshSuspend(BibleViewModel bibleViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(
            Object obj,
            kotlin.coroutines.Continuation continuation
    ) {
        return new RefreshSuspend(
                this.viewModel, continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshSuspend refreshSuspend = (RefreshSuspend) create(
                (kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2
        );
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke always answers Unit.
        refreshSuspend.invokeSuspend(
                unit
        );
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        // Dereferences the view model, so a null one throws NullPointerException before any job is
        // launched.
        bibleViewModel.getClass();
        // Uses the default start mode and no extra context, so the job runs with the view model
        // scope's own context.
        kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(
                        bibleViewModel
                ), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookLoader(
                        bibleViewModel, null
                )
        );
        return kotlin.Unit.INSTANCE;
    }
}
