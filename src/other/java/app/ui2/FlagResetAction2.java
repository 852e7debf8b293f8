/*
 * Builds close-then-act handlers: invoke first hides or clears a piece of MutableState and only
 * then runs the wrapped action. Because of this order, the action runs after the state has already
 * been written.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.dialogs.Dialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction2 implements Function0 {
   public final Function0 action;
   public final MutableState state;
   public final int mode;

   public FlagResetAction2(Function0 function0, MutableState mutableState, int i) {
      this.mode = i;
      this.action = function0;
      this.state = mutableState;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch (mode) {
         case 0:
            // Modes 0 to 2 go through Dialogs.setDialogVisible and mode 3 through
            // Dialogs.setMenuVisible. Modes 4 and 5 write null and Boolean.FALSE directly, and any
            // other mode calls SuggestDrawing.setOpen. Every helper call passes false.
            Dialogs.setDialogVisible(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         case 1:
            Dialogs.setDialogVisible(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         case 2:
            Dialogs.setDialogVisible(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         case 3:
            Dialogs.setMenuVisible(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(null);
            this.action.invoke();
            return Unit.INSTANCE;
         case 5:
            this.state.setValue(Boolean.FALSE);
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            SuggestDrawing.setOpen(this.state, false);
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
