/*
 * Applies a list of integer pairs to a RangeUpdater as a coroutine body and reports whether the
 * updates all went through. create copies the list and updater into a new instance and stores the
 * scope argument on it, and invoke runs that instance at once. invokeSuspend walks the pairs in
 * list order and calls update with each pair's first and second values.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;

import app.store.RangeUpdater;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BatchSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object scope;
  public final List items;
  public final RangeUpdater updater;

  public BatchSetCoroutine(List items, RangeUpdater updater, Continuation continuation) {
    super(2, continuation);
    this.items = items;
    this.updater = updater;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BatchSetCoroutine setCoroutine = new BatchSetCoroutine(this.items, this.updater, continuation);
    setCoroutine.scope = obj;
    return setCoroutine;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((BatchSetCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    RangeUpdater rangeUpdater = this.updater;
    // Stays true for an empty list or when every update completes. For example, with pairs (1,5)
    // and (2,8), where the second update throws, (1,5) is applied and the result is false.
    boolean allSucceeded = true;
    List list = this.items;
    if (list == null || !list.isEmpty()) {
      Iterator iterator = list.iterator();
      Object result;
      // Stops at the first pair whose update throws.
      do {
        if (!iterator.hasNext()) {
          return allSucceeded;
        }
        Pair pair = (Pair) iterator.next();
        // Both halves of each pair must be Number instances; the cast sits outside the try, so a
        // bad element throws instead of yielding false.
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        try {
          rangeUpdater.update(intValue, intValue2);
          result = Boolean.TRUE;
        } catch (Throwable error) {
          // The error is wrapped as a Result failure instead of propagating, which ends the loop;
          // later pairs are not applied.
          result = kotlin.ResultKt.createFailure(error);
        }
      } while (!(result instanceof Result.Failure));
      allSucceeded = false;
    }
    return allSucceeded;
  }
}
