/*
 * Coroutine body that runs one Action and completes with Unit whether or not run throws. Any
 * Throwable from run is caught and dropped, so the coroutine that launched it does not see that
 * failure.
 */
package app.ui2;

import app.actions.Action;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RunSafelyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Action action;

    public RunSafelyCoroutine(Action action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The scope is stored on the new instance; the action reference is shared.
        RunSafelyCoroutine coroutine = new RunSafelyCoroutine(action, completion);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RunSafelyCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, outside the try, so that kind of failure does
        // propagate.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Action action = this.action;
        try {
            action.run();
        } catch (Throwable th) {
            // The failure marker is created and then discarded, so the error is not logged,
            // rethrown or returned.
            kotlin.ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
