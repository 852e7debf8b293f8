/*
 * Packages a call to k5.F.j with a view model, a chapter selection, a Function0 and a DialogInfo
 * into a no-argument action. Every mode passes the same four values in the same order.
 */
package app.ui2;

import app.bible.model.DialogInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisplayActionAction implements Function0 {
   /**
    * Passed as the last argument of k5.F.j. NavigationAction makes the same call but passes null
    * in this position.
    */
   public final DialogInfo dialogInfo;
   public final BibleViewModel viewModel;
   public final ChapterSelection selection;
   public final Function0 action;
   public final int mode;

   public DisplayActionAction(DialogInfo dialogInfo, BibleViewModel bibleViewModel, ChapterSelection chapterSelection, Function0 function0, int i) {
      this.mode = i;
      this.dialogInfo = dialogInfo;
      this.viewModel = bibleViewModel;
      this.selection = chapterSelection;
      this.action = function0;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch (mode) {
         case 0:
            k5.F.j(this.viewModel, this.selection, this.action, this.dialogInfo);
            return Unit.INSTANCE;
         default:
            k5.F.j(this.viewModel, this.selection, this.action, this.dialogInfo);
            return Unit.INSTANCE;
      }
   }
}
