/*
 * Replays one of two composables with a stored view model, ReaderBase and Function0, using the
 * Composer from the first argument. Mode 0 draws ReaderMenu.Content; any other mode draws
 * ReaderSheet.Sheet.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.reader.ReaderSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuActionInvoker implements Function2 {
   public final Function0 action;
   public final ReaderBase reader;
   public final BibleViewModel viewModel;
   /**
    * Stored unchanged, so every invoke derives the same final argument from it however many times
    * it runs.
    */
   public final int flags;
   public final int mode;

   /**
    * The constructor takes the view model first and the mode last. The calls in invoke receive
    * view model, reader and action in that order.
    */
   public MenuActionInvoker(BibleViewModel bibleViewModel, ReaderBase readerBase, Function0 function0, int flags, int i) {
      this.mode = i;
      this.action = function0;
      this.reader = readerBase;
      this.viewModel = bibleViewModel;
      this.flags = flags;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      int mode = this.mode;
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      switch (mode) {
         case 0: {
            int $changed = M.d_2.i0(this.flags | 1);
            ReaderMenu.Content(this.viewModel, this.reader, this.action, composer, $changed);
            return Unit.INSTANCE;
         }
         default: {
            int $changed = M.d_2.i0(this.flags | 1);
            ReaderSheet.Sheet(this.viewModel, this.reader, this.action, composer, $changed);
            return Unit.INSTANCE;
         }
      }
   }
}
