/*
 * Holds the resumption state for a suspending BibleViewModel.loadPage call. Its fields keep values
 * across suspension, and invokeSuspend stores the result and re-enters loadPage with this object.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateLoaderContinuation extends ContinuationImpl {
   public long compName;
   public boolean flag2;
   public int index;
   public ChapterSelection selection;
   public Object registered;
   public int flag;
   public final BibleViewModel viewModel;

   public StateLoaderContinuation(BibleViewModel bibleViewModel, ContinuationImpl $completion) {
      super($completion);
      this.viewModel = bibleViewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.registered = $result;
      this.flag |= Integer.MIN_VALUE;
      return BibleViewModel.loadPage(this.viewModel, 0L, false, this);
   }
}
