/*
 * Fetches data from the owning view model's url through HttpClient.fetchData as a coroutine body.
 * It follows the create-then-invokeSuspend path: invoke builds a copy bound to the new
 * continuation and runs it. The owner passes unchanged into each copy.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.bible.ui.HttpClient;

public final class FetchDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel owner;

    public FetchDataCoroutine(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.owner = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchDataCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The fresh copy runs with Unit.INSTANCE as its start value; the fetch result becomes
        // invoke's return value.
        return ((FetchDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // url is read when the body runs, not when the coroutine is built, so a change made before
        // it runs is seen.
        return HttpClient.fetchData(this.owner.url);
    }
}
