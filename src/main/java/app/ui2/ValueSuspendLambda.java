/*
 * A suspend lambda that finishes at once with the value it was built with. create copies the
 * stored value into a fresh instance bound to the given continuation, invoke calls create and then
 * runs invokeSuspend with Unit, and invokeSuspend returns obj after any failure in the passed
 * result has been rethrown.
 */
package app.ui2;

public final class ValueSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Object obj;

    public ValueSuspendLambda(Object value, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the two parameters of Function2: scope and continuation.
        super(2, continuation);
        this.obj = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ValueSuspendLambda(this.obj, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValueSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception held by a failed Result, so obj is returned only after a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(result);
        return this.obj;
    }
}
