/*
 * A coroutine body that records one feature-usage event through UsageTracker with a fixed feature
 * label and then finishes without suspending. invoke builds a fresh instance through create and
 * runs invokeSuspend with Unit, so each launch gets its own continuation.
 */
package app.ui2;

import app.bible.UsageTracker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public LogJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The arity is always 2 here, whatever value the constructor first received, and the scope
        // argument is not kept.
        return new LogJob(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LogJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UsageTracker.INSTANCE.trackFeature("Feasts of Israel");
        return Unit.INSTANCE;
    }
}
