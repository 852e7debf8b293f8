/*
 * Provides a two-argument composable body whose branch is fixed by $$default. Selector 0 passes
 * $icon2, a modifier built from 18 and $containerColor to J.P0_2.a. Any other selector renders a
 * heading, then one stat row per BookReading in $icon2 treated as a List. Both branches skip
 * drawing and call O() when the low two bits of the second argument equal 2 and B() is true.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadingHistoryContent implements Function2 {
    public final int $$default;

    /**
     * The type of this value depends on the selector. It is cast to k0.e_2 in case 0 and to List
     * in the other case.
     */
    public final Object $icon2;

    public final long $containerColor;

    public ReadingHistoryContent(int i, long j, Object obj) {
        this.$$default = i;
        this.$icon2 = obj;
        this.$containerColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch ($$default) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    Y.q_2 modifier2L = androidx.compose.foundation.layout.c_2.l(Y.n_2.a, 18);
                    J.P0_2.a((k0.e_2) this.$icon2, null, modifier2L, this.$containerColor, composer, 432, 0);
                } else {
                    composer.O();
                }
                return unit;
            default:
                M.p_2 composer2 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    StatsScreenKt.renderLabeledIcon(r6.l_2.S("Books you've read in"), B5.a_2.F(), 0L, composer2, 0, 4);
                    composer2.U(-728780978);
                    List flowList2 = (List) this.$icon2;
                    // The "Nothing yet." text appears only for an empty list, and the loop that
                    // follows then draws no rows.
                    if (flowList2.isEmpty()) {
                        J.S3_2.b(r6.l_2.S("Nothing yet."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((J.Y3_2) composer2.k(J.Z3_2.a)).l, composer2, 0, 0, 65534);
                    }
                    composer2.p(false);
                    Iterator it = flowList2.iterator();
                    int i2 = 0;
                    while (it.hasNext()) {
                        int divisor = 1;
                        // The counter is incremented before it is used, so the first row is
                        // numbered 1.
                        i2++;
                        BookReading bookReading = (BookReading) it.next();
                        String str = bookReading.name;
                        int i3 = bookReading.seconds;
                        // Seconds are dropped once the time reaches a minute. For example, 3725
                        // becomes 1 h 2 min, 600 becomes 10 min, and 45 becomes 45 s.
                        String localizedString = i3 >= 3600 ? r6.l_2.S("{0} h {1} min", Integer.valueOf(i3 / 3600), Integer.valueOf((i3 % 3600) / 60)) : i3 >= 60 ? r6.l_2.S("{0} min", Integer.valueOf(i3 / 60)) : r6.l_2.S("{0} s", Integer.valueOf(i3));
                        int i4 = bookReading.chaptersRead;
                        int i5 = bookReading.chapters;
                        String localizedString2 = r6.l_2.S("{0} · {1}/{2} ch", localizedString, Integer.valueOf(i4), Integer.valueOf(i5));
                        float f = i4;
                        // A chapter count below 1 falls back to a divisor of 1, which avoids
                        // dividing by zero. For example, 5 of 20 chapters gives 0.25, and 3 read
                        // of 0 gives 3.0.
                        if (i5 >= 1) {
                            divisor = i5;
                        }
                        StatsScreenKt.renderStatItem(i2, str, localizedString2, f / divisor, this.$containerColor, composer2, 0);
                    }
                }
                return unit;
        }
    }
}
