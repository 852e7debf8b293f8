/*
 * Two nullable kinds, for objects and arrays, built directly on d_2 with the same id, 21, so only
 * the field holding each tells them apart.
 */
package app.kinds;

import app.bible.ui.d_2;

public final class NullableKind extends d_2 {
   public static final NullableKind NULLABLE_OBJECT = new NullableKind(21);
   public static final NullableKind NULLABLE_ARRAY = new NullableKind(21);

   public NullableKind(int id) {
      super(id);
   }
}
