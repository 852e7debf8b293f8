/*
 * Replays one of three list-entry composables for a given index of a BibleViewModel. Modes 0 to 2
 * call ReaderViews.EntryCard, modes 3 to 5 call ReaderViews.EntryRow, and any other mode calls
 * DetailCard.Content. Every branch passes the same host, index, Function0 and Y.q_2 value, plus
 * the Composer from the first argument and a value derived from the stored flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
   public final Function0 action;
   /**
    * Typed Y.q_2 despite its name; it is handed unchanged to whichever composable the mode
    * selects, as that composable's fourth argument.
    */
   public final Y.q_2 items;
   public final int index;
   public final BibleViewModel host;
   public final int mode;
   public final int flags;

   /**
    * The argument order is host, index, action, the Y.q_2 value, then flags (i2) and mode (i3).
    */
   public ScreenContentInvoker(BibleViewModel bibleViewModel, int i, Function0 function0, Y.q_2 modifier, int i2, int i3) {
      this.mode = i3;
      this.host = bibleViewModel;
      this.index = i;
      this.action = function0;
      this.items = modifier;
      this.flags = i2;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      switch (this.mode) {
         // Modes within each group (0 to 2, and 3 to 5) behave identically. Values of 6 or more,
         // and negative values, reach the default branch.
         case 0: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryCard(this.host, this.index, this.action, this.items, composer, $changed);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed2 = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryCard(this.host, this.index, this.action, this.items, composer2, $changed2);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer3 = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed3 = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryCard(this.host, this.index, this.action, this.items, composer3, $changed3);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer4 = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed4 = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryRow(this.host, this.index, this.action, this.items, composer4, $changed4);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer5 = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed5 = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryRow(this.host, this.index, this.action, this.items, composer5, $changed5);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer6 = (Composer) obj;
            ((Integer) obj2).intValue();
            int $changed6 = M.d_2.i0(this.flags | 1);
            ReaderViews.EntryRow(this.host, this.index, this.action, this.items, composer6, $changed6);
            return Unit.INSTANCE;
         }
         default: {
            // Modes 0 to 5 unbox the Integer, while this branch only checks its type. In either
            // case, a null or non-Integer argument throws.
            Composer composer7 = (Composer) obj;
            ((Integer) obj2).getClass();
            int $changed7 = M.d_2.i0(this.flags | 1);
            Function0 action = this.action;
            Y.q_2 items = this.items;
            DetailCard.Content(this.host, this.index, action, items, composer7, $changed7);
            return Unit.INSTANCE;
         }
      }
   }
}
