/*
 * Runs as a coroutine body that records one feature use with UsageTracker under a fixed label,
 * then finishes with Unit.
 */
package app.ui2;

import app.bible.UsageTracker;

public final class TopicLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public TopicLogger(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation completion) {
        // The scope argument is not kept; each call builds a fresh instance with arity 2, bound to
        // the given completion.
        return new TopicLogger(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {
        TopicLogger logger = (TopicLogger) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The return value of invokeSuspend is ignored, and invoke always hands back Unit.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is tracked.
        kotlin.ResultKt.throwOnFailure(result);
        UsageTracker.INSTANCE.trackFeature("Kings of Israel and Judah");
        return kotlin.Unit.INSTANCE;
    }
}
