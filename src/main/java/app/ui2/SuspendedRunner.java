/*
 * Runs the view model's refresh as a Kotlin coroutine body: create binds a fresh copy to a scope
 * and completion, invoke builds that copy and runs its body once, and invokeSuspend does the work
 * without ever suspending.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendedRunner extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final BibleViewModel viewModel;

   public SuspendedRunner(BibleViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // The scope is stored on the new copy, not on this one, so each run reads its own scope in
      // invokeSuspend.
      SuspendedRunner runner = new SuspendedRunner(this.viewModel, completion);
      runner.scope = scope;
      return runner;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SuspendedRunner runner = (SuspendedRunner)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped and Unit is returned directly.
      runner.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so refresh does not run in that
      // case.
      kotlin.ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      BibleViewModel viewModel = this.viewModel;

      // failures of the refresh are captured and ignored
      try {
         viewModel.refresh();
      } catch (Throwable e) {
         kotlin.ResultKt.createFailure(e);
      }

      return Unit.INSTANCE;
   }
}
