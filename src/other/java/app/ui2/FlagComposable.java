/*
 * Composable lambda that passes label, count, index and timestamp to
 * StatsScreenKt.renderProgressWithLabel, along with changedFlags with bit 0 set.
 */
package app.ui2;

public final class FlagComposable implements y5.p_2 {
    public final String label;
    public final int count;
    public final int index;
    public final long timestamp;
    public final int changedFlags;

    /**
     * Arguments map out of field order: i is count, i2 is index, i3 is changedFlags, j is
     * timestamp and str is label.
     */
    public FlagComposable(int i, int i2, int i3, long j, String str) {
        this.label = str;
        this.count = i;
        this.index = i2;
        this.timestamp = j;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Number) obj2).intValue();
        int i0 = M.d_2.i0(this.changedFlags | 1);
        StatsScreenKt.renderProgressWithLabel(this.label, this.count, this.index, this.timestamp, composer, i0);
        return j5.B_2.a;
    }
}
