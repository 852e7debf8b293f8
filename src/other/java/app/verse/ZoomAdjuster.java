package app.verse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * Each step changes the zoom by a factor of 1.6. Kinds 0 and 1 clamp to 0.08 and 3.0; kind 2 and
 * any other clamp to 0.4 and 40.
 */
public final class ZoomAdjuster implements Function0 {
    public final M.f0_2 zoomState;
    public final int kind;
    public ZoomAdjuster(M.f0_2 state, int kind) {
        this.kind = kind;
        zoomState = state;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> {
                M.f0_2 state = zoomState;
                // 1.0 becomes 0.625, but 0.1 would become 0.0625 and is raised to 0.08. Only the
                // lower bound is checked when dividing.
                state.i(RangesKt.coerceAtLeast(state.h() / 1.6f, 0.08f));
                yield Unit.INSTANCE;
            }

            case 1 -> {
                M.f0_2 state = zoomState;
                // 2.0 would become 3.2 and is capped at 3.0.
                state.i(RangesKt.coerceAtMost(state.h() * 1.6f, 3.0f));
                yield Unit.INSTANCE;
            }

            case 2 -> {
                M.f0_2 state = zoomState;
                state.i(RangesKt.coerceAtLeast(state.h() / 1.6f, 0.4f));
                yield Unit.INSTANCE;
            }

            default -> {
                M.f0_2 state = zoomState;
                state.i(RangesKt.coerceAtMost(state.h() * 1.6f, 40.0f));
                yield Unit.INSTANCE;
            }
        };
    }
}
