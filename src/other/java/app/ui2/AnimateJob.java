/*
 * Coroutine body that runs to completion in a single step, with no suspension point. invoke makes
 * a fresh copy through create that shares the same view model and flag, then runs that copy's
 * invokeSuspend with Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets zoom to 2010 when the flag reads true and to 150 otherwise. Nothing else is changed.
 */
public final class AnimateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewportState viewModel;
    public final androidx.compose.runtime.MutableState flag;

    public AnimateJob(ViewportState viewportState, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewportState;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimateJob(this.viewModel, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast and then dropped, because create keeps only the captured
        // fields.
        return ((AnimateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is read when the body runs, not at construction, so the zoom follows the flag's
        // value at that moment.
        this.viewModel.setZoom(TimelineScreenKt.readFlag(this.flag) ? 2010 : 150);
        return Unit.INSTANCE;
    }
}
