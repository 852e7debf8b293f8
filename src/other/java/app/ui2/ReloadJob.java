/*
 * Coroutine body that reads the view model's progress count and, when it is positive, starts a
 * CountReloadJob for that count. It has no suspension point and returns Unit as soon as the launch
 * call returns. create builds a fresh instance around the same view model, and invoke chains
 * create and invokeSuspend.
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BibleViewModel database;

    public ReloadJob(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadJob(this.database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the count is read.
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel database = this.database;
        // The count is read once here; the launched job gets this snapshot, not any later change.
        int count = database.progress.count();
        if (count > 0) {
            // The new job goes to launch with the view model's scope rather than this job's.
            // This job returns without waiting for it. A count of zero or below schedules nothing.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(database), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountReloadJob(database, count, null));
        }
        return Unit.INSTANCE;
    }
}
