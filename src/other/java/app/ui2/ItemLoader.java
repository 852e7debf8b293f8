package app.ui2;

/**
 * Suspend lambda that loads one chapter for index from the view model's book repository.
 */
public final class ItemLoader extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel viewModel;
    public final int index;

    public ItemLoader(BibleViewModel bibleViewModel, int n, n5.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.index = n;
    }

    /**
     * Each call builds a new instance, so separate runs share no state.
     */
    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new ItemLoader(
                this.viewModel, this.index, continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemLoader) create(
                (M5.CoroutineScope) obj,
                (n5.Continuation) obj2
        )).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons suspended = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. Otherwise the loadChapter result is returned as is,
        // with 8 passed unchanged.
        app.bible.ui.BibleComposables.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        return bibleViewModel.getBookRepository().loadChapter(
                this.index, 8
        );
    }
}
