/*
 * A coroutine body that checks the captured list and sets the view model's countState to 1 when
 * the list holds exactly two items. It completes without suspending. create copies the list and
 * view model into a fresh instance for each run.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class CountCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final BibleViewModel viewModel;

    public CountCheckJob(List list, BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.viewModel = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountCheckJob(this.items, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountCheckJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any other size, including an empty list, leaves countState unchanged instead of
        // resetting it. Three items, for example, skip the write entirely.
        if (this.items.size() == 2) {
            this.viewModel.countState.setIntValue(1);
        }
        return Unit.INSTANCE;
    }
}
