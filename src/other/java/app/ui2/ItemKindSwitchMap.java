/*
 * Builds a lookup table sized to ItemKind's values, with every entry 0 except index 13, which is
 * 1.
 */
package app.ui2;

// maps the enum's ordinals to switch labels
public abstract class ItemKindSwitchMap {
   public static final int[] $SwitchMap$app$ui2$ItemKind;

   static {
      int[] map = new int[ItemKind.values().length];
      try {
         ItemKindCompanion companion = ItemKind.companion;
         map[13] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$ui2$ItemKind = map;
   }
}
