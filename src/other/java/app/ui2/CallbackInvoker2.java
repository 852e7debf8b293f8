/*
 * Binds a one-argument callback to a fixed NamedItem, giving a no-argument action that hands that
 * item to the callback.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker2 implements Function0 {
   public final Function1 callback;
   public final NamedItem item;
   public final int mode;

   public CallbackInvoker2(Function1 function1, NamedItem namedItem, int i) {
      this.mode = i;
      this.callback = function1;
      this.item = namedItem;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      // Every mode, whether 0, 1 or any other, does the same thing: it calls the callback once
      // with the item and returns Unit.
      switch (mode) {
         case 0:
            this.callback.invoke(this.item);
            return Unit.INSTANCE;
         case 1:
            this.callback.invoke(this.item);
            return Unit.INSTANCE;
         default:
            this.callback.invoke(this.item);
            return Unit.INSTANCE;
      }
   }
}
