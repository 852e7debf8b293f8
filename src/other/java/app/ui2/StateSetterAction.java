/*
 * Applies one field of a captured cached entry to the view model when invoked: either its text
 * goes into textState or its long value goes to applyValue.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.bible.CachedEntry;

public final class StateSetterAction implements Function0 {
   // selects which action invoke() performs
   public final int kind;
   public final BibleViewModel viewModel;
   public final CachedEntry entry;

   public StateSetterAction(BibleViewModel viewModel, CachedEntry entry, int kind) {
      super();
      this.kind = kind;
      this.viewModel = viewModel;
      this.entry = entry;
   }

   @Override
   public final Object invoke() {
      // Kinds 1 and 2 apply the value; kind 0 and every kind outside 0 to 2 set the text.
      switch(this.kind) {
         case 0: {
            String text = this.entry.text;
            // The text is read from the entry when the callback runs, not when it is built.
            this.viewModel.textState.setValue(text);
            return Unit.INSTANCE;
         }
         case 1: {
            long value = this.entry.value;
            this.viewModel.applyValue(value);
            return Unit.INSTANCE;
         }
         case 2: {
            long value = this.entry.value;
            this.viewModel.applyValue(value);
            return Unit.INSTANCE;
         }
         default: {
            String text = this.entry.text;
            this.viewModel.textState.setValue(text);
            return Unit.INSTANCE;
         }
      }
   }
}
