/*
 * Looks up one chapter's entry in the view model's repository as a coroutine body, keyed by the
 * captured chapter's key with a second argument of 1. create makes a fresh copy tied to a new
 * completion, and invoke runs that copy's body at once.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.bible.model.ChapterInfo;
import kotlin.ResultKt;

public final class CoroutineRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BibleViewModel viewModel;
   public final ChapterInfo source;

   public CoroutineRefreshAction(BibleViewModel viewModel, ChapterInfo source, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.source = source;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CoroutineRefreshAction(this.viewModel, this.source, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke passes on invokeSuspend's value, so callers receive the repository's find result
      // itself rather than Unit.
      return ((CoroutineRefreshAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      return this.viewModel.repository.find(this.source.getKey(), 1);
   }
}
