/*
 * Coroutine body that hands the view model's context to r6.d_2.y and returns that call's result as
 * the coroutine's value. invoke returns whatever invokeSuspend returns rather than Unit, so the
 * caller receives that result directly. The body finishes in one step.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContextSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;

    public ContextSuspend(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextSuspend(this.database, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContextSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before the call is made.
        ResultKt.throwOnFailure(obj);
        return r6.d_2.y(this.database.context);
    }
}
