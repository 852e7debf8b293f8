package app.ui2;

import app.bible.ui.BibleComposables;

/**
 * Runs loadData on the captured view model, with a fresh instance built by create for each launch.
 */
public final class RepoCallCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel $repo;

    public RepoCallCoroutine(BibleViewModel bibleViewModel, n5.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new RepoCallCoroutine(this.$repo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RepoCallCoroutine) create((M5.CoroutineScope) obj, (n5.Continuation) obj2)).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // Never suspends, and loadData's return value becomes the coroutine's result.
        return this.$repo.loadData();
    }
}
