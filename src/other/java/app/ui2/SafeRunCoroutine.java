package app.ui2;

import app.tortabex.wordstudy.WordStudyUi;

/**
 * Runs database.refresh once per launch. Any Throwable is caught and handed to createFailure,
 * whose result is discarded. Failures therefore never reach the caller, and the result is always
 * Unit.
 */
public final class SafeRunCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final Database database;
    public Object scope;

    public SafeRunCoroutine(final Database database, final n5.Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final n5.Continuation create(final Object scope, final n5.Continuation continuation) {
        final SafeRunCoroutine safeRunCoroutine = new SafeRunCoroutine(this.database, continuation);
        safeRunCoroutine.scope = scope;
        return safeRunCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SafeRunCoroutine)this.create((M5.CoroutineScope)o, (n5.Continuation)o2))
                .invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final o5.CoroutineSingletons suspended = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before refresh is attempted.
        WordStudyUi.throwOnFailure(o);
        try {
            this.database.refresh();
        } catch (final Throwable t) {
            WordStudyUi.createFailure(t);
        }
        return j5.Unit.INSTANCE;
    }
}
