/*
 * Abstract parent for kinds such as PrimitiveKind. It only forwards the id upward.
 */
package app.kinds;

import app.bible.ui.d_2;

public abstract class BaseKind extends d_2 {
   public BaseKind(int id) {
      super(id);
   }
}
