/*
 * Re-renders one of two stats-screen composables with the captured stats and flags, for a Compose
 * composer passed in at call time.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchAction3 implements Function2 {
   // selects which composable invoke() renders
   public final int kind;
   public final ReadingStats stats;
   public final int changedFlags;

   public DispatchAction3(ReadingStats stats, int changedFlags, int kind) {
      super();
      this.kind = kind;
      this.stats = stats;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int kind = this.kind;
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).intValue();
      // Kind 0 renders the period picker; any other kind renders the filter list.
      switch(kind) {
         case 0:
            // The lowest bit is forced on in the captured flags before they go through
            // updateChangedFlags.
            StatsScreenKt.renderPeriodPicker(this.stats, currentComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            StatsScreenKt.renderFilterList(this.stats, currentComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
