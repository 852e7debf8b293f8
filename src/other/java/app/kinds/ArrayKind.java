/*
 * Four array kinds, each a separate instance built through BaseArrayKind.
 */
package app.kinds;

public final class ArrayKind extends BaseArrayKind {
   /**
    * All four pass the same id, 21, so the id alone cannot tell them apart.
    */
   public static final ArrayKind ARRAY_OF_STRING = new ArrayKind(21);
   public static final ArrayKind ARRAY_OF_NUMBER = new ArrayKind(21);
   public static final ArrayKind ARRAY_OF_OBJECT = new ArrayKind(21);
   public static final ArrayKind ARRAY_OF_ANY = new ArrayKind(21);

   public ArrayKind(int id) {
      super(id);
   }
}
