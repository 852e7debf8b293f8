/*
 * Names the JSON schema value types, from string to null, plus a catch-all ANY.
 */
package app.schema;

import java.util.HashMap;
import java.util.Map;

public enum JsonType {
   STRING,
   NUMBER,
   INTEGER,
   BOOLEAN,
   OBJECT,
   ARRAY,
   NULL,
   ANY;

   /**
    * Keys come from name().toLowerCase(), so STRING is stored under "string". The conversion uses
    * the default locale.
    */
   private static final Map<String, JsonType> _byLCName = new HashMap<>();

   // index every constant by its lower-case name
   static {
      for (JsonType type : values()) {
         _byLCName.put(type.name().toLowerCase(), type);
      }
   }
}
