/*
 * Coroutine body that switches the owning BibleViewModel on. invoke creates a fresh instance with
 * the same owner on the given continuation and runs invokeSuspend. invokeSuspend rethrows a failed
 * resume result, otherwise calls setEnabled(true) and returns Unit.
 */
package app.ui2;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final BibleViewModel owner;

  public EnableCoroutine(BibleViewModel db, Continuation continuation) {
    super(2, continuation);
    this.owner = db;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The scope argument is ignored; only the owner carries over, so each run targets the same
    // view model.
    return new EnableCoroutine(this.owner, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((EnableCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    Set hl = BibleViewModel.HIGHLIGHTS;
    this.owner.setEnabled(true);
    return Unit.INSTANCE;
  }
}
