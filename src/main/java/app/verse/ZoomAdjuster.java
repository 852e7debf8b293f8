/*
 * Adjusts a shared float zoom value by a factor of 1.6 each time it is invoked, keeping it inside
 * a bound chosen by kind. Kinds 0 and 2 shrink it, with floors of 0.08 and 0.4. Kind 1 and every
 * other kind grow it, with caps of 3.0 and 40.0.
 */
package app.verse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ZoomAdjuster implements Function0 {
    public final androidx.compose.runtime.MutableFloatState zoomState;
    public final int kind;
    public ZoomAdjuster(androidx.compose.runtime.MutableFloatState state, int kind) {
        this.kind = kind;
        zoomState = state;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> {
                androidx.compose.runtime.MutableFloatState state = zoomState;
                // Example: 0.1 / 1.6 = 0.0625, which is below the floor, so 0.08 is stored.
                state.setFloatValue(RangesKt.coerceAtLeast(state.getFloatValue() / 1.6f, 0.08f));
                yield Unit.INSTANCE;
            }

            case 1 -> {
                androidx.compose.runtime.MutableFloatState state = zoomState;
                state.setFloatValue(RangesKt.coerceAtMost(state.getFloatValue() * 1.6f, 3.0f));
                yield Unit.INSTANCE;
            }

            case 2 -> {
                androidx.compose.runtime.MutableFloatState state = zoomState;
                // Same shrink as kind 0 but with a higher floor, so the value never drops under
                // 0.4 here.
                state.setFloatValue(RangesKt.coerceAtLeast(state.getFloatValue() / 1.6f, 0.4f));
                yield Unit.INSTANCE;
            }

            default -> {
                androidx.compose.runtime.MutableFloatState state = zoomState;
                // Example: 30 * 1.6 = 48, which is above the cap, so 40 is stored.
                state.setFloatValue(RangesKt.coerceAtMost(state.getFloatValue() * 1.6f, 40.0f));
                yield Unit.INSTANCE;
            }
        };
    }
}
