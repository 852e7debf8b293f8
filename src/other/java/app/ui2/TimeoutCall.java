/*
 * Function2 that renders StatsWidgets.ElapsedTime for the stored elapsed value. It passes the
 * changed bits, with the lowest bit set, through M.d_2.i0.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeoutCall implements Function2 {

    public final long elapsed;

    public final int changed;

    /**
     * Parameters arrive as changed then elapsed, the reverse of the field order.
     */
    public TimeoutCall(int changed, long elapsed) {
        this.elapsed = elapsed;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        int flags = M.d_2.i0(this.changed | 1);
        StatsWidgets.ElapsedTime(this.elapsed, composer, flags);
        return Unit.INSTANCE;
    }
}
