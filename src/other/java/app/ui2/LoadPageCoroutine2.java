/*
 * Runs one page load from BibleViewModel.pages as a Kotlin suspend lambda taking a CoroutineScope.
 * create copies the repository, page index and page size into a fresh instance bound to the new
 * continuation. invoke builds that instance and starts it, and invokeSuspend returns whatever
 * loadPage returns as the coroutine's result.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPageCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel repo;
    public final int pageIndex;
    public final int pageSize;

    public LoadPageCoroutine2(BibleViewModel repo, int pageIndex, int pageSize, Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @java.lang.Override()
    public final Continuation create(Object value, Continuation completion) {
        return new LoadPageCoroutine2(repo, pageIndex, pageSize, completion);
    }

    @java.lang.Override()
    public final Object invoke(Object scope, Object completion) {
        return ((LoadPageCoroutine2) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @java.lang.Override()
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any load is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        return repo.pages.loadPage(pageIndex, pageSize);
    }
}
