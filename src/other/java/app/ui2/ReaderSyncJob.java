/*
 * Brings the view model's state up to date in one step without suspending. create builds a fresh
 * job holding the same view model, and invoke runs it at once with Unit. invokeSuspend then syncs,
 * and may refresh and scroll, before returning Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that always calls syncState. It refreshes and scrolls only when the database
 * reports ready afterwards.
 */
public final class ReaderSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BibleViewModel database;

    public ReaderSyncJob(BibleViewModel database, Continuation continuation) {
        // The arity of 2 matches the scope and continuation pair passed to invoke.
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReaderSyncJob(this.database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReaderSyncJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed to resume is rethrown before syncState runs, so nothing is
        // touched then.
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel database = this.database;
        database.syncState();
        // isReady is read after syncState, so it reflects the synced state. When it is false, the
        // job ends having only synced.
        if (database.isReady()) {
            // The refresh comes before the scroll, so scrolling targets the refreshed state.
            BibleViewModel.refreshDefault(database, false, false, 7);
            database.scrollToCurrent();
        }
        return Unit.INSTANCE;
    }
}
