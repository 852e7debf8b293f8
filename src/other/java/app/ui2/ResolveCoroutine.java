/*
 * Runs the owner's dataSource through getCountryLayer as the body of a Kotlin suspend lambda.
 * invoke builds a new instance through create, bound to the given continuation, and calls
 * invokeSuspend with Unit.
 */
package app.ui2;

import app.ui.AppComposablesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that returns the country layer of the owner's dataSource. It completes without
 * suspending.
 */
public final class ResolveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Kept in each copy made by create. dataSource is looked up when the body runs.
   */
  public final BibleViewModel owner;

  public ResolveCoroutine(BibleViewModel db, Continuation continuation) {
    super(2, continuation);
    this.owner = db;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ResolveCoroutine(this.owner, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw. The scope is not
    // stored.
    return ((ResolveCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure result passed on resume is thrown here, before dataSource is read.
    kotlin.ResultKt.throwOnFailure(obj);
    // The result is returned directly, never COROUTINE_SUSPENDED.
    return AppComposablesKt.getCountryLayer(this.owner.dataSource);
  }
}
