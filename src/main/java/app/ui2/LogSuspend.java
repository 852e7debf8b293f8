/*
 * Coroutine body that records one feature-usage event labelled "Offerings and sacrifices" with
 * UsageTracker. It captures no state, so create only makes a new instance bound to the given
 * continuation. invoke runs that instance immediately and returns Unit.
 */
package app.ui2;

import app.bible.UsageTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * arity goes straight to SuspendLambda; create always passes 2, matching invoke's scope and
     * continuation arguments.
     */
    public LogSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object scope, Continuation continuation) {
        return new LogSuspend(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        LogSuspend logSuspend = (LogSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the event is tracked.
        ResultKt.throwOnFailure(result);
        UsageTracker.INSTANCE.trackFeature("Offerings and sacrifices");
        return Unit.INSTANCE;
    }
}
