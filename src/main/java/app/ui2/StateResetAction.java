/*
 * Turns a Compose MutableState and an int mode into a no-argument callback that, when invoked,
 * writes one fixed value into that state, chosen by the mode. Depending on the mode, that value is
 * null, a PanelKind constant, Boolean.FALSE or TRUE, or an empty string. One class therefore
 * serves many handlers that differ only in the value they write.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateResetAction implements Function0<Unit> {
   public final MutableState state;
   /**
    * Selects which value invoke writes. Any number outside 0 to 28 falls to the default branch,
    * which writes PanelKind.ABOUT, the same as mode 7.
    */
   public final int mode;

   public StateResetAction(MutableState mutableState, int i) {
      this.mode = i;
      this.state = mutableState;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Unit invoke() {
      // Every branch returns Unit.INSTANCE to satisfy Function0<Unit>; the result carries no
      // information.
      Unit unit = Unit.INSTANCE;
      MutableState mutableState = this.state;
      switch (mode) {
         case 0:
            // Modes 0 to 5, 8 to 10 and 14 to 18 all clear the state to null.
            mutableState.setValue(null);
            return unit;
         case 1:
            mutableState.setValue(null);
            return unit;
         case 2:
            mutableState.setValue(null);
            return unit;
         case 3: {
            mutableState.setValue(null);
            return unit;
         }
         case 4:
            mutableState.setValue(null);
            return unit;
         case 5:
            mutableState.setValue(null);
            return unit;
         case 6:
            // Modes 6, 7, 11, 12, 19, 20 and 22 to 27 store a PanelKind, and several share one:
            // 12, 19 and 22 all store SETTINGS, 23 to 25 store PICKER, and 20 and 26 store SEARCH.
            mutableState.setValue(PanelKind.RESTORE);
            return unit;
         case 7:
            mutableState.setValue(PanelKind.ABOUT);
            return unit;
         case 8:
            mutableState.setValue(null);
            return unit;
         case 9:
            mutableState.setValue(null);
            return unit;
         case 10: {
            mutableState.setValue(null);
            return unit;
         }
         case 11:
            mutableState.setValue(PanelKind.LAYERS);
            return unit;
         case 12:
            mutableState.setValue(PanelKind.SETTINGS);
            return unit;
         case 13:
            // Modes 13 and 21 write FALSE and TRUE, so for these modes the wrapped state is
            // expected to hold Boolean values.
            mutableState.setValue(Boolean.FALSE);
            return unit;
         case 14:
            mutableState.setValue(null);
            return unit;
         case 15:
            mutableState.setValue(null);
            return unit;
         case 16:
            mutableState.setValue(null);
            return unit;
         case 17:
            mutableState.setValue(null);
            return unit;
         case 18:
            mutableState.setValue(null);
            return unit;
         case 19:
            mutableState.setValue(PanelKind.SETTINGS);
            return unit;
         case 20:
            mutableState.setValue(PanelKind.SEARCH);
            return unit;
         case 21:
            mutableState.setValue(Boolean.TRUE);
            return unit;
         case 22:
            mutableState.setValue(PanelKind.SETTINGS);
            return unit;
         case 23:
            mutableState.setValue(PanelKind.PICKER);
            return unit;
         case 24:
            mutableState.setValue(PanelKind.PICKER);
            return unit;
         case 25:
            mutableState.setValue(PanelKind.PICKER);
            return unit;
         case 26:
            mutableState.setValue(PanelKind.SEARCH);
            return unit;
         case 27:
            mutableState.setValue(PanelKind.STATS);
            return unit;
         case 28: {
            // Mode 28 resets a text state to the empty string rather than to null.
            mutableState.setValue("");
            return unit;
         }
         default:
            mutableState.setValue(PanelKind.ABOUT);
            return unit;
      }
   }
}
