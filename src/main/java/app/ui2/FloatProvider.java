/*
 * Supplies a Float on demand through invoke, with behaviour chosen by kind. Kind 0 falls back to
 * 0.0F when value is null. Every other kind returns value unchanged.
 */
package app.ui2;

public final class FloatProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Float value;

    public FloatProvider(Float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Float value = this.value;
                return value != null ? value.floatValue() : 0.0F;
            }
            // For every kind other than 0, the floatValue() call dereferences value first, so a
            // null value throws NullPointerException instead of being returned.
            case 1: {
                Float value = this.value;
                value.floatValue();
                return value;
            }
            case 2: {
                Float value = this.value;
                value.floatValue();
                return value;
            }
            case 3: {
                Float value = this.value;
                value.floatValue();
                return value;
            }
            default: {
                Float value = this.value;
                value.floatValue();
                return value;
            }
        }
    }
}
