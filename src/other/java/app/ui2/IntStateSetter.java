/*
 * Writes an integer into captured Compose state, either as a toggle that clears the state when it
 * already holds the value or as a plain assignment.
 */
package app.ui2;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class IntStateSetter implements Function0 {
   // selects which action invoke() performs
   public final int kind;
   public final int value;
   public final MutableState state;

   public IntStateSetter(int value, int kind, MutableState state) {
      super();
      this.kind = kind;
      this.value = value;
      this.state = state;
   }

   // kinds 0 to 2 toggle the value in or out of the state
   @Override
   public final Object invoke() {
      Integer none = null;
      Unit unit = Unit.INSTANCE;
      int value = this.value;
      MutableState state = this.state;
      // For kinds 0 to 2 with value 5, a state of null or 3 becomes 5, and a state of 5 becomes
      // null.
      switch(this.kind) {
         case 0: {
            Integer current = (Integer)state.getValue();
            state.setValue(current == null || current.intValue() != value ? Integer.valueOf(value) : none);
            return unit;
         }
         case 1: {
            Integer current = (Integer)state.getValue();
            state.setValue(current == null || current.intValue() != value ? Integer.valueOf(value) : none);
            return unit;
         }
         case 2: {
            Integer current = (Integer)state.getValue();
            state.setValue(current == null || current.intValue() != value ? Integer.valueOf(value) : none);
            return unit;
         }
         case 3: {
            Set prepositions = ColorSets.prepositions;
            // Kind 3 stores the boxed value whatever the state held.
            state.setValue(value);
            return unit;
         }
         default: {
            List categories = FeedbackFormKt.feedbackCategories;
            ((MutableIntState)state).setIntValue(value);
            return unit;
         }
      }
   }
}
