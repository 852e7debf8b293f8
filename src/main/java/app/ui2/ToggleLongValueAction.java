/*
 * Toggles which Layer id a shared MutableState holds. Invoking it stores this layer's id, or
 * clears the state to null if that id is already stored. Every variant runs the same code.
 */
package app.ui2;

import app.bible.model.Layer;

public final class ToggleLongValueAction
implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState state;
    public final Layer spec;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.MutableState state = this.state;
                Long current = (Long)state.getValue();
                long id = this.spec.getId();
                // Example: if the state holds 7 and the layer id is 7, it becomes null; if it
                // holds null or 3, it becomes 7. The null check must come first because current !=
                // id unboxes the Long.
                state.setValue(current == null || current != id ? Long.valueOf(id) : null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableState state = this.state;
                Long current = (Long)state.getValue();
                long id = this.spec.getId();
                state.setValue(current == null || current != id ? Long.valueOf(id) : null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ToggleLongValueAction(Layer layer, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.spec = layer;
        this.state = mutableState;
    }
}
