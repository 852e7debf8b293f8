/*
 * Coroutine body that runs queryRange on the view model's SyncDatabase with a query string and two
 * int bounds, and returns the result as the coroutine's value. Each start goes through invoke,
 * which builds a fresh copy with create and runs invokeSuspend once with Unit.
 */
package app.ui2;

import app.bible.SyncDatabase;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RangeQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public final String query;
    public final int rangeStart;
    public final int rangeEnd;

    /**
     * Both bounds come before the view model and query; create passes them back in this same
     * order.
     */
    public RangeQueryCoroutine(int rangeStart, int rangeEnd, BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.query = str;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RangeQueryCoroutine(this.rangeStart, this.rangeEnd, this.database, this.query, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RangeQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the database is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        SyncDatabase syncDatabase = this.database.syncDatabase;
        // The bounds are passed through unchanged, with no check here that rangeStart is at most
        // rangeEnd.
        return syncDatabase.queryRange(this.query, this.rangeStart, this.rangeEnd);
    }
}
