/*
 * Coroutine body that runs the view model's queryPassage for a stored passage and query string,
 * and returns the result as the coroutine's value. Each start goes through invoke, which builds a
 * fresh copy with create and runs invokeSuspend once with Unit.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QueryCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public final Passage passage;
    public final String query;

    /**
     * The passage comes first in this constructor even though the view model is stored first;
     * create keeps this order.
     */
    public QueryCoroutine2(Passage passage2, BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.passage = passage2;
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryCoroutine2(this.passage, this.database, this.query, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the query runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // The call takes no continuation, so it finishes inside this body rather than suspending
        // it.
        return this.database.queryPassage(this.passage, this.query);
    }
}
