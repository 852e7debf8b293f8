/*
 * A coroutine body that clears the viewport's isLoading and hasError flags by setting both to
 * false, then finishes without suspending. create captures only the viewport, so every run resets
 * the same object.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewportState viewModel;

    public ResetStateJob(ViewportState viewportState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewportState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed incoming result before either flag is touched, so after
        // a failure neither flag is cleared.
        kotlin.ResultKt.throwOnFailure(obj);
        Boolean boolFalse = Boolean.FALSE;
        ViewportState viewportState = this.viewModel;
        viewportState.isLoading.setValue(boolFalse);
        viewportState.hasError.setValue(boolFalse);
        return Unit.INSTANCE;
    }
}
