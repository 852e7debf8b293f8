/*
 * A coroutine body, run in a CoroutineScope, that loads the passage at a stored address from the
 * view model's passage store and returns it as the coroutine's result.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendableStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BibleViewModel viewModel;
   public final long address;

   public SuspendableStateLoader(long j, BibleViewModel bibleViewModel, Continuation $completion) {
      super(2, $completion);
      this.viewModel = bibleViewModel;
      this.address = j;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      BibleViewModel host = this.viewModel;
      return new SuspendableStateLoader(this.address, host, $completion);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((SuspendableStateLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is rethrown here before any loading starts. The load call takes
      // no continuation, so this body returns its value directly, without suspending.
      kotlin.ResultKt.throwOnFailure($result);
      return this.viewModel.getPassageStore().load(this.address);
   }
}
