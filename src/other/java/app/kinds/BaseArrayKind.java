/*
 * Abstract parent for array kinds. It only forwards the id to d_2.
 */
package app.kinds;

import app.bible.ui.d_2;

public abstract class BaseArrayKind extends d_2 {
   public BaseArrayKind(int id) {
      super(id);
   }
}
