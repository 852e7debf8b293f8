/*
 * Stores the arguments of one linear-progress render so it can be drawn again from just a
 * composer, passing progress, colour, thickness and defaultFlags as captured.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RenderAction2 implements Function2 {
   public final float progress;
   public final long color;
   public final float thickness;
   public final int changedFlags;
   public final int defaultFlags;

   public RenderAction2(float progress, long color, float thickness, int changedFlags, int defaultFlags) {
      super();
      this.progress = progress;
      this.color = color;
      this.thickness = thickness;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // The changed argument is not used; instead the captured flags, with their lowest bit set,
      // go through updateChangedFlags.
      StatsScreenKt.renderLinearProgress(this.progress, this.color, this.thickness, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
