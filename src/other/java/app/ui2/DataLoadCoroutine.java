/*
 * Packages one synchronous read of state.dataSource as a Kotlin suspend lambda so a coroutine
 * launcher can run it. invoke makes a fresh copy through create and resumes it with Unit, which
 * runs invokeSuspend at once.
 */
package app.ui2;

import app.ui.AppComposablesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that returns the country layer of state.dataSource. It completes without
 * suspending.
 */
public final class DataLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Every copy made by create shares this view model, and dataSource is read only when the body
   * runs, not at construction.
   */
  public final BibleViewModel state;

  public DataLoadCoroutine(BibleViewModel state, Continuation continuation) {
    super(2, continuation);
    this.state = state;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DataLoadCoroutine(this.state, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // A p1 that is not a CoroutineScope, or a p2 that is not a Continuation, throws
    // ClassCastException here. create then drops the scope.
    return ((DataLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows when the resumed value is a failure result. The Unit passed by invoke always gets
    // through.
    ResultKt.throwOnFailure(obj);
    // The result is returned directly, never COROUTINE_SUSPENDED.
    return AppComposablesKt.getCountryLayer(this.state.dataSource);
  }
}
