/*
 * Returns a callback that asks the view model to reload with the captured request; every kind, 0
 * or otherwise, makes that same call.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
   // selects which action invoke() performs
   public final int kind;
   public final BibleViewModel viewModel;
   public final ReloadRequest request;

   /**
    * The argument order differs from the field order: kind, request, then view model.
    */
   public ReloadAction(int kind, ReloadRequest request, BibleViewModel viewModel) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            this.viewModel.reload(this.request);
            return Unit.INSTANCE;
         default:
            this.viewModel.reload(this.request);
            return Unit.INSTANCE;
      }
   }
}
