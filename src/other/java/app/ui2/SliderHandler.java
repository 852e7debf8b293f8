/*
 * Handles three kinds of values for a ViewportState, picked by kind.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderHandler implements Function1 {
    public final int kind;
    public final ViewportState state;

    public SliderHandler(ViewportState viewportState, int kind) {
        this.kind = kind;
        this.state = viewportState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Returns the value divided by the sum of getMaxZoom() and 4199, as a boxed float,
                // and changes no state.
                return (Float) value / (this.state.getMaxZoom() - -4199);
            case 1:
                // IntSize packs the width in the high 32 bits, so the shift extracts the width,
                // which is then widened to float.
                float width = (int) (((androidx.compose.ui.unit.IntSize) value).getPackedValue() >> 32);
                this.state.viewportWidth.setValue(width);
                return Unit.INSTANCE;
            default:
                // Only the x component of the Offset is used; it goes with 2.0f to
                // zoomAroundPoint.
                float zoom = androidx.compose.ui.geometry.Offset.getX-impl(((androidx.compose.ui.geometry.Offset) value).getPackedValue());
                this.state.zoomAroundPoint(zoom, 2.0f);
                return Unit.INSTANCE;
        }
    }
}
