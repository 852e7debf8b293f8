/*
 * Coroutine body that calls refresh on the view model once and returns Unit without suspending;
 * any Throwable from refresh is caught, so the launching scope sees a normal completion. create
 * binds a fresh copy to the given continuation and records the scope, and invoke chains create
 * with invokeSuspend.
 */
package app.ui2;


public final class SafeRunCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public Object scope;

    public SafeRunCoroutine(final BibleViewModel database, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object scope, final kotlin.coroutines.Continuation continuation) {
        final SafeRunCoroutine safeRunCoroutine = new SafeRunCoroutine(this.database, continuation);
        safeRunCoroutine.scope = scope;
        return safeRunCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SafeRunCoroutine)this.create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resume value is rethrown here before refresh is attempted.
        kotlin.ResultKt.throwOnFailure(o);
        try {
            this.database.refresh();
        } catch (final Throwable t) {
            // The wrapped failure is discarded, so an error in refresh ends the coroutine with
            // Unit like a success.
            kotlin.ResultKt.createFailure(t);
        }
        return kotlin.Unit.INSTANCE;
    }
}
