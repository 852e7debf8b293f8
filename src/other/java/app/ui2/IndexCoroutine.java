/*
 * Coroutine body that loads one entry from the owner's textSource at a fixed index. invoke builds
 * a new instance with the same owner and index on the given continuation and runs it.
 * invokeSuspend rethrows a failed resume result, then returns what textSource.load(index) gives
 * back.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BibleViewModel owner;
  public final int index;

  public IndexCoroutine(BibleViewModel db, int index, Continuation continuation) {
    super(2, continuation);
    this.owner = db;
    this.index = index;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new IndexCoroutine(this.owner, this.index, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((IndexCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // The load runs directly in this call, so whatever it returns or throws becomes the
    // coroutine's outcome.
    return this.owner.textSource.load(this.index);
  }
}
