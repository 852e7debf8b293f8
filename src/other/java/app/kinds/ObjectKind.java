/*
 * Supplies one shared default object kind, built on d_2 with id 21, the same id the other kinds
 * use.
 */
package app.kinds;

import app.bible.ui.d_2;

public final class ObjectKind extends d_2 {
   public static final ObjectKind DEFAULT = new ObjectKind(21);

   public ObjectKind(int id) {
      super(id);
   }
}
