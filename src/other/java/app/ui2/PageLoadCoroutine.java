package app.ui2;

import app.bible.ui.BibleComposables;

/**
 * Loads one page of a book. Each launch gets a fresh instance from create, carrying the same
 * captured values.
 */
public final class PageLoadCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel $repo;
    public final int $bookId;
    public final int $page;

    public PageLoadCoroutine(BibleViewModel bibleViewModel, int i, int i2, n5.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$bookId = i;
        this.$page = i2;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new PageLoadCoroutine(this.$repo, this.$bookId, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageLoadCoroutine) create((M5.CoroutineScope) obj, (n5.Continuation) obj2)).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Raises a failed resume result before any work starts.
        BibleComposables.throwOnFailure(obj);
        // Never suspends. A fixed 10 is passed with every request.
        return this.$repo.getLibrary().loadPage(this.$bookId, this.$page, 10);
    }
}
