/*
 * Replays PageScreen.Screen with a stored view model, PageListListener, Function0 and expanded
 * flag, as a function of a Composer and an Integer. Both modes make the same call with the same
 * arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.pages.PageScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionInvoker implements Function2 {
   public final boolean expanded;
   public final Function0 action;
   public final PageListListener listener;
   public final BibleViewModel viewModel;
   public final int flags;
   public final int mode;

   /**
    * Watch the last two ints: i becomes flags and i2 becomes mode. Passing them the other way
    * round changes the flags forwarded to PageScreen.Screen.
    */
   public ScreenActionInvoker(BibleViewModel bibleViewModel, PageListListener pageListListener, Function0 function0, boolean z, int i, int i2) {
      this.mode = i2;
      this.expanded = z;
      this.action = function0;
      this.listener = pageListListener;
      this.viewModel = bibleViewModel;
      this.flags = i;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The Integer argument is only type-checked by the cast. The value forwarded here is
            // derived from the captured flags, not from that argument.
            int $changed = M.d_2.i0(this.flags | 1);
            Function0 action = this.action;
            boolean expanded = this.expanded;
            PageScreen.Screen(this.viewModel, this.listener, action, expanded, composer, $changed);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).getClass();
            int $changed2 = M.d_2.i0(this.flags | 1);
            Function0 action2 = this.action;
            boolean expanded2 = this.expanded;
            PageScreen.Screen(this.viewModel, this.listener, action2, expanded2, composer2, $changed2);
            return Unit.INSTANCE;
         }
      }
   }
}
