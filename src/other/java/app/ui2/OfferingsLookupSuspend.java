/*
 * Coroutine body that searches the view model's verse index for one query string and returns the
 * search result as the coroutine's value. create copies the view model and the query into a fresh
 * instance tied to the new continuation. invoke returns what invokeSuspend returns, so the caller
 * receives the search result rather than Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OfferingsLookupSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;
    /**
     * Query text, passed to search unchanged.
     */
    public final String $finalQ;

    /**
     * The query is captured once here, and every create reuses that same string.
     */
    public OfferingsLookupSuspend(BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$finalQ = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new OfferingsLookupSuspend(this.database, this.$finalQ, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OfferingsLookupSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before the index is touched.
        ResultKt.throwOnFailure(obj);
        // The second argument is always null and the third always kotlin.collections.EmptySet.INSTANCE. There is no suspension
        // point, so the search runs in one step.
        return this.database.getVerseIndex().search(this.$finalQ, null, kotlin.collections.EmptySet.INSTANCE);
    }
}
