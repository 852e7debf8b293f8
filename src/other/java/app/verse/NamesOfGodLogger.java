/*
 * Runs as a coroutine block that records the text "Names of God" through ActivityLog. invoke
 * builds a fresh copy with create, then runs invokeSuspend at once with Unit, which rethrows a
 * failed result before logging.
 */
package app.verse;

import app.bible.ActivityLog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that logs "Names of God" once. Nothing in it suspends.
 */
public final class NamesOfGodLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The arity goes straight to SuspendLambda; create always passes 2, which matches the two
     * arguments that invoke accepts.
     */
    public NamesOfGodLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores value and always uses arity 2.
        return new NamesOfGodLogger(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NamesOfGodLogger lambda = (NamesOfGodLogger) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit whatever invokeSuspend returns.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Logs once per invoke, because each call makes a new instance and runs this body one
        // time.
        ActivityLog.INSTANCE.log("Names of God");
        return Unit.INSTANCE;
    }
}
