/*
 * Coroutine body that may set the view model's flagState to FALSE, depending on enabled. invoke
 * copies the instance through create with the caller's continuation and runs it at once, so each
 * launch carries the same captured enabled and database values.
 */
package app.ui2;

public final class SetFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public final boolean enabled;

    public SetFlagCoroutine(boolean enabled, BibleViewModel database, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.database = database;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance keeps both captured values; only the continuation differs.
        return new SetFlagCoroutine(this.enabled, this.database, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in as the resume value; with no suspension points, the body
        // finishes in one pass.
        kotlin.ResultKt.throwOnFailure(obj);
        // This can only clear the flag. With enabled true, flagState is left unchanged, so this
        // coroutine never sets it to TRUE.
        if (!this.enabled) {
            Boolean bool = Boolean.FALSE;
            this.database.flagState.setValue(bool);
        }
        return kotlin.Unit.INSTANCE;
    }
}
