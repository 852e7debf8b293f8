/*
 * Wraps a one-argument function and a long value as a two-argument coroutine body. invoke builds a
 * fresh instance on the given continuation through create and runs invokeSuspend right away.
 * invokeSuspend calls the function once with the long, boxed, and returns whatever the function
 * returns.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Function1 block;
  public final long delay;

  public DelayedInvokeCoroutine(Function1 block, long delay, Continuation continuation) {
    super(2, continuation);
    this.block = block;
    this.delay = delay;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation) {
    // The scope argument is dropped, and the copy keeps the same function and value, so every run
    // sees the same fields.
    return new DelayedInvokeCoroutine(this.block, this.delay, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DelayedInvokeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure result from resumption is rethrown here, before the function runs.
    ResultKt.throwOnFailure(result);
    Long value = Long.valueOf(this.delay);
    return this.block.invoke(value);
  }
}
