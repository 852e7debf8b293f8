package app.ui2;

import androidx.compose.runtime.MutableState;
import app.bible.Passage;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateValueSetter2 implements Function0 {
   public final MutableState state;
   public final int value;
   public final int mode;

   public StateValueSetter2(int i, int i2, MutableState mutableState) {
      this.mode = i2;
      this.state = mutableState;
      this.value = i;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableState mutableState = this.state;
      int i = this.value;
      switch (mode) {
         case 0: {
            // The packed number is split into its millions, thousands and units parts
            int middle = i / 1000 % 1000;
            int last = i % 1000;
            // For 43003016 this gives 43, 3 and 16, and builds Passage(43, 3, 16, 3, 16), with
            // start and end equal. Java's / and % truncate toward zero, so a negative input yields
            // negative parts.
            mutableState.setValue(new Passage(i / 1000000, middle, last, middle, last));
            return unit;
         }
         // Modes 1 and 2 store the raw number, boxed as an Integer.
         case 1:
            mutableState.setValue(i);
            return unit;
         case 2: {
            Integer boxed = i;
            Set ids = ReaderViews.expandedIds;
            mutableState.setValue(boxed);
            return unit;
         }
         default: {
            int middle = i / 1000 % 1000;
            int last = i % 1000;
            Passage passage = new Passage(i / 1000000, middle, last, middle, last);
            int count = FeastViews.initialCount;
            mutableState.setValue(passage);
            return unit;
         }
      }
   }
}
