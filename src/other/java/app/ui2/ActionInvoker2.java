/*
 * Packs a RiverStats state, a tooltip flag and changed flags into a two-argument Kotlin function.
 * Its variant picks which RiverStatsViews part it calls: header for 0, body for 1, footer for any
 * other value. The first argument is cast to M.p_2 and handed on, and the second is not read.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function2 {
    public final int variant;
    public final RiverStats state;
    public final boolean testTooltipEnabled;
    public final int changed;

    public ActionInvoker2(RiverStats state, boolean testTooltipEnabled, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.testTooltipEnabled = testTooltipEnabled;
        this.changed = changed;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        M.p_2 p = (M.p_2) composer;
        switch (variant) {
            case 0:
                {
                    // Each branch ORs 1 into the stored changed value before passing it through
                    // M.d_2.i0, so a stored 4 becomes 5 first. The state and tooltip flag go
                    // through unchanged.
                    int flags = M.d_2.i0(changed | 1);
                    RiverStatsViews.StatsHeader(state, testTooltipEnabled, p, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = M.d_2.i0(changed | 1);
                    RiverStatsViews.StatsBody(state, testTooltipEnabled, p, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = M.d_2.i0(changed | 1);
                    RiverStatsViews.StatsFooter(state, testTooltipEnabled, p, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
