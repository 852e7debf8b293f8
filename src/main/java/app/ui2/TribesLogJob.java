/*
 * Coroutine body that records one use of the "Tribes of Israel" feature with UsageTracker and
 * finishes without suspending.
 */
package app.ui2;

import app.bible.UsageTracker;

public final class TribesLogJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public TribesLogJob(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; each call yields a fresh job with arity 2, matching the
        // two-argument invoke.
        return new TribesLogJob(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TribesLogJob job = (TribesLogJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke builds a new job for each call, runs its body once with Unit as the input, and
        // returns Unit whatever the body returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UsageTracker.INSTANCE.trackFeature("Tribes of Israel");
        return kotlin.Unit.INSTANCE;
    }
}
