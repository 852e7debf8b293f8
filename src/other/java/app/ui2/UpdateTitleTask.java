/*
 * Coroutine body that sets the view model's title label to a captured string, but only while the
 * view model reports itself active. invoke makes a fresh instance through create and runs
 * invokeSuspend directly. The check and the write therefore happen in one step, with no suspension
 * between them.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class UpdateTitleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $label;
    public final BibleViewModel viewModel;

    public UpdateTitleTask(BibleViewModel viewModel, String label, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$label = label;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateTitleTask(this.viewModel, this.$label, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateTitleTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        // When isActive is false the label keeps its old value, and the task still finishes
        // normally with Unit.
        if (bibleViewModel.isActive()) {
            bibleViewModel.titleLabel.setValue(this.$label);
        }
        return Unit.INSTANCE;
    }
}
