/*
 * Immutable value holding a panel id, a target verse reference and a packed screen offset, with
 * equality, hashing and text form built from all three.
 */
package app.ui2;

import app.bible.model.VerseRef;
import androidx.compose.ui.geometry.Offset;

public final class WordPop {
   public final int panelId;
   public final VerseRef target;
   /**
    * An Offset packed into a long: the float bits of x in the high 32 bits and of y in the low 32.
    */
   public final long anchor;

   public WordPop(int panelId, VerseRef target, long anchor) {
      super();
      this.panelId = panelId;
      this.target = target;
      this.anchor = anchor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WordPop)) {
         return false;
      } else {
         WordPop pop = (WordPop)other;
         // Anchors compare as raw longs, so two offsets count as equal only when their bit
         // patterns match.
         if (this.panelId != pop.panelId) {
            return false;
         } else if (!this.target.equals(pop.target)) {
            return false;
         } else {
            return this.anchor == pop.anchor;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the same three fields that equals compares, so equal pops give equal hashes.
      return (Integer.hashCode(this.panelId) * 31 + this.target.hashCode()) * 31 + Long.hashCode(this.anchor);
   }

   @Override
   public final String toString() {
      // The anchor is a packed Offset, so it is unpacked into its x and y floats rather than printed
      // as a raw long.
      String anchorText = "Offset(" + Float.intBitsToFloat((int)(this.anchor >>> 32)) + ", " + Float.intBitsToFloat((int)this.anchor) + ")";
      int panel = this.panelId;
      VerseRef target = this.target;
      return "WordPop(panel=" + panel + ", target=" + target + ", anchor=" + anchorText + ")";
   }
}
