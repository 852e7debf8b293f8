/*
 * Function2 that renders StatsWidgets.StatCard from a number, two strings, a fraction and a long
 * captured at construction. The stored changed bits get their lowest bit set and go through
 * M.d_2.i0.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleCall implements Function2 {

    public final int number;

    public final String label;

    public final String detail;

    public final float fraction;

    public final long amount;

    public final int changed;

    public TextStyleCall(int number, String label, String detail, float fraction, long amount, int changed) {
        this.number = number;
        this.label = label;
        this.detail = detail;
        this.fraction = fraction;
        this.amount = amount;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast, so a second argument that is not an Integer fails with
        // ClassCastException.
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        int flags = M.d_2.i0(this.changed | 1);
        StatsWidgets.StatCard(this.number, this.label, this.detail, this.fraction, this.amount, composer, flags);
        return Unit.INSTANCE;
    }
}
