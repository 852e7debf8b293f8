/*
 * Calls one of four list-taking functions, chosen by kind. Each call passes the stored ArrayList,
 * the first invoke argument cast to M.p_2, and an int derived from the stored index. The second
 * argument is ignored and Unit is returned.
 */
package app.ui2;

import java.util.ArrayList;

import app.ui.AppComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposerAction implements Function2 {
    public final ArrayList items;
    public final int index;
    public final int kind;

    public ComposerAction(ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.items = arrayList;
        this.index = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        M.p_2 composer;
        Unit unit;

        composer = (M.p_2) object;
        // index | 1 forces the lowest bit on: 4 becomes 5, and 5 stays 5.
        int i = M.d_2.i0(this.index | 1);
        switch (this.kind) {
            case 0:
                ArrayList arrayList = this.items;
                unit = Unit.INSTANCE;

                AppComposablesKt.ItemCarousel(arrayList, composer, i);
                return unit;

            case 1:
                SummaryComposables.showSummary(this.items, composer, i);
                return Unit.INSTANCE;

            case 2:
                ArrayList arrayList2 = this.items;
                unit = Unit.INSTANCE;

                FeastScreens.YearRangeLabels(arrayList2, composer, i);
                return unit;

            // Kind 3 and any other unlisted kind go to renderBarChart.
            default:
                StatsScreenKt.renderBarChart(this.items, composer, i);
                return Unit.INSTANCE;
        }
    }
}
