package app.ui2;

/**
 * Starts a book load and returns without waiting for it to finish.
 */
public final class RefreshSuspend extends p5.SuspendLambda
        implements y5.Function2 {
    public final BibleViewModel viewModel;

    public RefreshSuspend(BibleViewModel bibleViewModel, n5.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
    }

    @Override
    public final n5.Continuation create(
            Object obj,
            n5.Continuation continuation
    ) {
        return new RefreshSuspend(
                this.viewModel, continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshSuspend refreshSuspend = (RefreshSuspend) create(
                (M5.CoroutineScope) obj,
                (n5.Continuation) obj2
        );
        j5.Unit unit = j5.Unit.INSTANCE;
        // The suspend result is discarded, so callers always get Unit.
        refreshSuspend.invokeSuspend(
                unit
        );
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons suspended = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.bible.ui.BibleComposables.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        bibleViewModel.getClass();
        // BookLoader runs in its own coroutine on the scope taken from the view model. It can
        // outlive this lambda, and its failures are not thrown back here.
        M5.CoroutineLauncher.launch(
                androidx.lifecycle.N_2.h(
                        bibleViewModel
                ), null, null, new BookLoader(
                        bibleViewModel, null
                ), 3
        );
        return j5.Unit.INSTANCE;
    }
}
