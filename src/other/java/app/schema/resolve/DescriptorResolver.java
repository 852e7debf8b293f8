/*
 * Defines a flushable lookup producing a descriptor for a type within a client context.
 */
package app.schema.resolve;

import app.types.TypeInfo;
import app.ui.scope.ClientContext;

public interface DescriptorResolver extends Flushable {
    Descriptor resolveDescriptor(TypeInfo type, ClientContext owner);
}
