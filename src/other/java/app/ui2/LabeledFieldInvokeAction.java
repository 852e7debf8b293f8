/*
 * Holds every argument of one LabeledField call so the field can be drawn again later by passing
 * only a composer and a changed value.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledFieldInvokeAction implements Function2 {
   public final BibleViewModel viewModel;
   public final int index;
   public final String label;
   public final String value;
   public final boolean enabled;
   public final Function1 onChange;
   public final int changedFlags;
   public final int defaultFlags;

   public LabeledFieldInvokeAction(BibleViewModel viewModel, int index, String label, String value, boolean enabled, Function1 onChange, int changedFlags, int defaultFlags) {
      super();
      this.viewModel = viewModel;
      this.index = index;
      this.label = label;
      this.value = value;
      this.enabled = enabled;
      this.onChange = onChange;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // The captured changed flags get their lowest bit set and pass through updateChangedFlags,
      // while defaultFlags go on unchanged.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      LabeledFieldKt.LabeledField(this.viewModel, this.index, this.label, this.value, this.enabled, this.onChange, (Composer)composer, flags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
