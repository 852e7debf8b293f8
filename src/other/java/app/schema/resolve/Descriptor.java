/*
 * Holds a response item with two integer settings; the one-argument constructor fills them with 2
 * and 1.
 */
package app.schema.resolve;

import app.json.ResponseItem;

public class Descriptor {
    public final ResponseItem type;
    public final int flags;
    public final int mode;

    public Descriptor(ResponseItem type) {
        this(type, 2, 1);
    }

    public Descriptor(ResponseItem type, int i, int i2) {
        this.type = type;
        this.flags = i;
        this.mode = i2;
    }
}
