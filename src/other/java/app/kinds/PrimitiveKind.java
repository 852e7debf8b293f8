/*
 * Nine fixed kinds for JSON value shapes, from array and boolean to enum and union, each built
 * through BaseKind.
 */
package app.kinds;

public final class PrimitiveKind extends BaseKind {
   /**
    * Every constant passes id 21, so code that must tell them apart has to rely on which constant
    * it holds, not on the id.
    */
   public static final PrimitiveKind ARRAY_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind BOOLEAN_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind INTEGER_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind NUMBER_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind STRING_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind NULL_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind ANY_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind ENUM_KIND = new PrimitiveKind(21);
   public static final PrimitiveKind UNION_KIND = new PrimitiveKind(21);

   public PrimitiveKind(int id) {
      super(id);
   }
}
