/*
 * Holds a suspend block as a coroutine lambda. create builds a new instance for the given
 * completion, and invoke runs the body at once through invokeSuspend. The body has no suspension
 * point, so both flag writes finish within that single call.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Clears busy and sets ready on the given Database.
 */
public final class ResetFlagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;

    public ResetFlagsCoroutine(BibleViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @java.lang.Override()
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored, and each start gets its own instance bound to its own
        // completion.
        return new ResetFlagsCoroutine(viewModel, completion);
    }

    @java.lang.Override()
    public final Object invoke(Object scope, Object completion) {
        ResetFlagsCoroutine coroutine = (ResetFlagsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's own return value is dropped and Unit is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @java.lang.Override()
    public final Object invokeSuspend(Object result) {
        // If the resume result carries a failure, it is rethrown here, before either flag is
        // written.
        kotlin.ResultKt.throwOnFailure(result);
        BibleViewModel viewModel = this.viewModel;
        // busy is written before ready; the two writes always happen in this order.
        viewModel.busy.setValue(Boolean.FALSE);
        viewModel.ready.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
