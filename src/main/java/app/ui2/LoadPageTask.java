/*
 * Coroutine body that returns whatever ReadingDays.loadReadings gives for the captured view model.
 * invoke goes through create, so each run uses a fresh instance bound to the caller's
 * continuation, and then calls invokeSuspend directly on that instance.
 */
package app.ui2;

import app.bible.ReadingDays;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoadPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;

    public LoadPageTask(BibleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadPageTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPageTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // There is no suspension point, so the result comes back within the same call.
        return ReadingDays.INSTANCE.loadReadings(this.viewModel);
    }
}
