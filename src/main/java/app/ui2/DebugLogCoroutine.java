package app.ui2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.bible.UsageTracker;

/**
 * Records use of the named feature. Nothing in the body suspends, so every run ends with Unit.INSTANCE.
 */
public final class DebugLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is not kept; each run gets a fresh instance of arity 2.
        return new DebugLogCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DebugLogCoroutine debugLogCoroutine = (DebugLogCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped, so invoke always returns Unit.INSTANCE.
        debugLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UsageTracker.INSTANCE.trackFeature("Names of God");
        return Unit.INSTANCE;
    }

    public DebugLogCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
