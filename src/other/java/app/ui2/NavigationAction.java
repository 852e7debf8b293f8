/*
 * Wraps a k5.F.j call with a view model, a chapter selection and a Function0 into a no-argument
 * action, passing null as the fourth argument. The mode field does not change what happens.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
   public final BibleViewModel viewModel;
   public final ChapterSelection selection;
   public final Function0 action;
   public final int mode;

   public NavigationAction(BibleViewModel bibleViewModel, ChapterSelection chapterSelection, Function0 function0, int i) {
      this.mode = i;
      this.viewModel = bibleViewModel;
      this.selection = chapterSelection;
      this.action = function0;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch (mode) {
         case 0:
            // The same call as DisplayActionAction, but without a DialogInfo.
            k5.F.j(this.viewModel, this.selection, this.action, null);
            return Unit.INSTANCE;
         default:
            k5.F.j(this.viewModel, this.selection, this.action, null);
            return Unit.INSTANCE;
      }
   }
}
