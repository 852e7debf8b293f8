/*
 * Function2 that replays one of two composable calls with values captured at construction. The
 * first constructor takes its variant from the caller and stores a view model and a callback;
 * variants 0 and 1 both render ActionPanel.Content. The second constructor fixes variant 2 and
 * stores text and an icon in the shared Object fields. Any variant other than 0 or 1 renders
 * StatsWidgets.IconStat.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionCall implements Function2 {

    public final int variant;

    public final Object subject;

    public final long value;

    public final Object handler;

    public final int number;

    public final int flags;

    public ActionCall(BibleViewModel database, long value, int number, Function0 handler, int flags, int variant) {
        this.variant = variant;
        this.subject = database;
        this.value = value;
        this.number = number;
        this.handler = handler;
        this.flags = flags;
    }

    public ActionCall(String text, k0.e_2 icon, long value, int number, int flags) {
        this.variant = 2;
        this.subject = text;
        this.handler = icon;
        this.value = value;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // The stored flags get their lowest bit set before going through M.d_2.i0.
                int changed = M.d_2.i0(this.flags | 1);
                ActionPanel.Content((BibleViewModel) this.subject, this.value, this.number, (Function0) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int changed = M.d_2.i0(this.flags | 1);
                ActionPanel.Content((BibleViewModel) this.subject, this.value, this.number, (Function0) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                M.p_2 composer = (M.p_2) obj;
                // Here the roles swap: number supplies the bits for M.d_2.i0, and flags is passed
                // unchanged as the last argument, following the second constructor's parameter
                // order.
                int changed = M.d_2.i0(this.number | 1);
                StatsWidgets.IconStat((String) this.subject, (k0.e_2) this.handler, this.value, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
