package app.ui2;

import app.tortabex.wordstudy.WordStudyUi;

/**
 * Returns the lookup result directly as the coroutine result, without suspending. Unlike refresh
 * elsewhere, exceptions from lookup propagate to the caller.
 */
public final class LookupCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final Database database;
    public final String query;

    public LookupCoroutine(Database database, String query, n5.Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.query = query;
    }

    @Override
    public final n5.Continuation create(Object o, n5.Continuation continuation) {
        return new LookupCoroutine(this.database, this.query, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((LookupCoroutine)this.create((M5.CoroutineScope)o, (n5.Continuation)o2))
            .invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o5.CoroutineSingletons suspended = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the query runs.
        WordStudyUi.throwOnFailure(result);
        return this.database.searchIndex().lookup(this.query);
    }
}
