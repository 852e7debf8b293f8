/*
 * Coroutine body that fetches one page of library content for a book through the view model's
 * library and returns loadPage's result as the coroutine's value. invoke builds a new instance for
 * the given scope and runs it at once; nothing here suspends.
 */
package app.ui2;

import kotlin.ResultKt;

public final class PageLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $repo;
    public final int $bookId;
    public final int $page;

    public PageLoadCoroutine(BibleViewModel bibleViewModel, int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$bookId = i;
        this.$page = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PageLoadCoroutine(this.$repo, this.$bookId, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The third argument is fixed at 10 for every page. bookId and page are captured at
        // construction, so a different page needs a new instance.
        return this.$repo.getLibrary().loadPage(this.$bookId, this.$page, 10);
    }
}
