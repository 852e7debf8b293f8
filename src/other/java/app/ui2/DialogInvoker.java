/*
 * Re-runs Dialogs.AnchorDialog with a stored anchor and number whenever it is called with a
 * Composer and an Integer. Both modes make the identical call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.dialogs.Dialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogInvoker implements Function2 {
   public final Anchor anchor;
   /**
    * A boxed Integer, so it may be null; it is passed to AnchorDialog as is.
    */
   public final Integer number;
   public final int flags;
   public final int mode;

   public DialogInvoker(Anchor anchor, Integer num, int flags, int i) {
      this.mode = i;
      this.anchor = anchor;
      this.number = num;
      this.flags = flags;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      int mode = this.mode;
      // Only the Composer is used. The Integer argument is unboxed and discarded, so a null there
      // throws.
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      switch (mode) {
         case 0: {
            int $changed = M.d_2.i0(this.flags | 1);
            Dialogs.AnchorDialog(this.anchor, this.number, composer, $changed);
            return Unit.INSTANCE;
         }
         default: {
            int $changed = M.d_2.i0(this.flags | 1);
            Dialogs.AnchorDialog(this.anchor, this.number, composer, $changed);
            return Unit.INSTANCE;
         }
      }
   }
}
