/*
 * Describes a type by its SerialKind, name, inline flag and annotations, plus a counted set of
 * elements, each looked up by position or by name.
 */
package app.kinds;

import kotlinx.serialization.descriptors.SerialKind;
import java.util.List;

public interface TypeDescriptor {
   SerialKind getKind();

   boolean isInline();

   void reset();

   int getCount();

   int indexOfName(String name);

   boolean hasFlag(int index);

   String getName();

   String getNameAt(int index);

   List getAnnotations();

   TypeDescriptor getElementAt(int index);

   List getItems(int index);
}
