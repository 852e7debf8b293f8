/*
 * Coroutine body that runs searchIndex().lookup(query) on the view model and returns that result
 * as the coroutine's value. It never suspends, so it completes within one invokeSuspend call.
 * create ignores the scope argument and copies only the view model and query into the new
 * instance.
 */
package app.ui2;

import kotlin.ResultKt;

public final class LookupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public final String query;

    public LookupCoroutine(BibleViewModel database, String query, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.query = query;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new LookupCoroutine(this.database, this.query, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((LookupCoroutine)this.create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the lookup runs; an exception thrown by lookup
        // is not caught and ends the coroutine with that failure.
        ResultKt.throwOnFailure(result);
        return this.database.searchIndex().lookup(this.query);
    }
}
