/*
 * Callback that shows a ReadingStats item. Variant 0 renders StatsOverview with the enabled flag.
 * Any other variant renders StatsHistory with a count of 10 when enabled and 5 otherwise. Both
 * branches first check for the skip case, where they call composer.O() and render nothing.
 */
package app.ui2;

public final class ThemeComposable
implements y5.p_2 {
    public final ReadingStats item;
    public final boolean enabled;
    public final int variant;

    public ThemeComposable(ReadingStats readingStats, boolean enabled, int variant) {
        this.variant = variant;
        this.item = readingStats;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (variant) {
            case 0: {
                M.p_2 composer = (M.p_2)object;
                int flags = ((Number)object2).intValue();
                // The skip case needs the low two bits of flags to equal 2 and composer.B() to be
                // true; flags 2 or 6 can qualify, flags 3 cannot.
                if ((flags & 3) == 2 && composer.B()) {
                    composer.O();
                    return j5.B_2.a;
                }
                boolean enabled = this.enabled;
                StatsScreenKt.StatsOverview(this.item, enabled, composer, 0);
                return j5.B_2.a;
            }
            default: {
                M.p_2 composer = (M.p_2)object;
                int flags = ((Number)object2).intValue();
                if ((flags & 3) == 2 && composer.B()) {
                    composer.O();
                    return j5.B_2.a;
                }
                boolean enabled = this.enabled;
                // When enabled is true, StatsHistory gets 10; when it is false, StatsHistory gets
                // 5.
                int count = enabled ? 10 : 5;
                StatsScreenKt.StatsHistory(this.item, count, composer, 0);
                return j5.B_2.a;
            }
        }
    }
}
