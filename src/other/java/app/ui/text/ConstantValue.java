/*
 * A StateValue whose getValue returns the same Boolean, boxed from its final flag, on every call.
 */
package app.ui.text;

import app.ui.style.StateValue;

public final class ConstantValue implements StateValue {
    public final boolean value;

    public ConstantValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
