package app.ui2;

import app.bible.UsageTracker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Records one feature use each time it runs. create always passes arity 2, whatever the first
 * instance was built with.
 */
public final class LogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public LogJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The tracker records the feature under exactly this name.
        UsageTracker.INSTANCE.trackFeature("Feasts of Israel");
        return Unit.INSTANCE;
    }
}
