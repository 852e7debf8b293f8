/*
 * Coroutine body that loads the view model's data when its loadedState is false and otherwise does
 * nothing; it never suspends.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AutoSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;

    public AutoSaveCoroutine(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoSaveCoroutine(this.viewModel, continuation);
    }

    /**
     * Builds a fresh copy through create and runs it at once; the result of invokeSuspend is
     * dropped and Unit is returned in its place.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AutoSaveCoroutine coroutine = (AutoSaveCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        // Checking loadedState first stops repeated launches from calling load again once the
        // state reports loaded.
        if (!((Boolean) this.viewModel.loadedState.getValue())) {
            this.viewModel.load();
        }
        return Unit.INSTANCE;
    }
}
