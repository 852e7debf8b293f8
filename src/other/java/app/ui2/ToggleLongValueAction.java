package app.ui2;

import app.bible.model.Layer;

/**
 * Toggles selection of spec's id in state. Both branches are identical.
 */
public final class ToggleLongValueAction
implements y5.a_2 {
    public final int variant;
    public final M.c0_2 state;
    public final Layer spec;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                M.c0_2 state = this.state;
                Long current = (Long)state.getValue();
                long id = this.spec.id;
                // current unboxes, so ids are compared by value. With current 5 and id 5 the state
                // clears to null. With current 3 or null, it becomes 5.
                state.setValue(current == null || current != id ? Long.valueOf(id) : null);
                return j5.B_2.a;
            }
            default: {
                M.c0_2 state = this.state;
                Long current = (Long)state.getValue();
                long id = this.spec.id;
                state.setValue(current == null || current != id ? Long.valueOf(id) : null);
                return j5.B_2.a;
            }
        }
    }

    public ToggleLongValueAction(Layer layer, M.c0_2 mutableState, int variant) {
        this.variant = variant;
        this.spec = layer;
        this.state = mutableState;
    }
}
