/*
 * Replays one of three detail views for a stored value as a function of a Composer and an Integer.
 * Mode 0 shows ReaderViews.WordRow and mode 1 shows WordViews.WordDetail for an OriginalWord; any
 * other mode shows MapViews.MapDetail for a BibleMap.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.bible.BibleMap;
import app.bible.OriginalWord;
import app.maps.MapViews;
import app.words.WordViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   /**
    * Typed as Object because its real type depends on the mode. If the mode and the value's type
    * do not match, the cast in invoke throws ClassCastException.
    */
   public final Object value;
   public final int flags;
   public final int mode;

   public ContentInvoker(int flags, int i, Object obj) {
      this.mode = i;
      this.value = obj;
      this.flags = flags;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      int mode = this.mode;
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      switch (mode) {
         case 0: {
            int $changed = M.d_2.i0(this.flags | 1);
            ReaderViews.WordRow((OriginalWord) this.value, composer, $changed);
            return Unit.INSTANCE;
         }
         case 1: {
            int $changed = M.d_2.i0(this.flags | 1);
            WordViews.WordDetail((OriginalWord) this.value, composer, $changed);
            return Unit.INSTANCE;
         }
         default: {
            int $changed = M.d_2.i0(this.flags | 1);
            MapViews.MapDetail((BibleMap) this.value, composer, $changed);
            return Unit.INSTANCE;
         }
      }
   }
}
