package app.ui2;

import app.bible.ui.BibleComposables;

public final class SearchCoroutine2 extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel $repo;
    public final M.MutableState $query;

    public SearchCoroutine2(BibleViewModel bibleViewModel, M.MutableState mutableState, n5.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$query = mutableState;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new SearchCoroutine2(this.$repo, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchCoroutine2) create((M5.CoroutineScope) obj, (n5.Continuation) obj2)).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // The query is read when the coroutine runs, not when it is created, so the latest text is
        // searched. A fixed 50 goes first, and a non-String value fails the cast.
        return this.$repo.getLibrary().search(50, (String) this.$query.getValue());
    }
}
