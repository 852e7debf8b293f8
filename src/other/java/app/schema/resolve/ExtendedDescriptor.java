/*
 * Subclasses Descriptor without adding state, passing all three values straight through.
 */
package app.schema.resolve;

import app.json.ResponseItem;

public final class ExtendedDescriptor extends Descriptor {
    public ExtendedDescriptor(ResponseItem type, int i, int i2) {
        super(type, i, i2);
    }
}
