/*
 * Checks a PageTouchController's progress value: if it is under 0.08, progress is set back to 0
 * and the active item is cleared; otherwise nothing changes. Both modes behave the same.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackProgressReset implements Function0 {
   public final PageTouchController controller;
   public final int mode;

   public PlaybackProgressReset(PageTouchController pageTouchController, int i) {
      this.mode = i;
      this.controller = pageTouchController;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch (mode) {
         case 0: {
            PageTouchController controller = this.controller;
            // Small leftover progress is snapped back to the start
            if (controller.progress.h() < 0.08F) {
               // Progress is zeroed before the active item is cleared. For example, 0.05 resets
               // both, while 0.08 or 0.5 leave the controller as it was.
               controller.setProgress(0.0F);
               controller.setActiveItem(null);
            }
            return Unit.INSTANCE;
         }
         default: {
            PageTouchController controller = this.controller;
            if (controller.progress.h() < 0.08F) {
               controller.setProgress(0.0F);
               controller.setActiveItem(null);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
