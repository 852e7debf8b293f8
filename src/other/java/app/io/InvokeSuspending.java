/*
 * A suspend lambda whose parameter is a coroutine scope. It runs its SafeInvokeTask once and
 * completes with Unit, and it has no suspension point.
 */
package app.io;

import app.bible.SafeInvokeTask;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class InvokeSuspending extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SafeInvokeTask task;

    public InvokeSuspending(SafeInvokeTask safeInvokeTask, Continuation continuation) {
        super(2, continuation);
        this.task = safeInvokeTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance, so every run has its own continuation and shares only
        // the task.
        return new InvokeSuspending(this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a bound instance and starts its body at once, with Unit as the resume value.
        return ((InvokeSuspending) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown here before the
        // task can run.
        ResultKt.throwOnFailure(obj);
        // The task runs synchronously on the coroutine's thread, and anything it throws is not
        // caught here.
        this.task.invoke();
        return Unit.INSTANCE;
    }
}
