/*
 * Two-argument callback that passes its captured values and its first argument to ScrollIndicator,
 * then returns Unit.
 */
package app.verse;

import app.widgets.ScrollIndicatorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BibleScreenRenderer implements Function2 {
    public final Y.q_2 context;
    public final m.z0_2 styleRef;
    public final long seed;
    public final U.a_2 colorScheme;
    public final int flags;

    public BibleScreenRenderer(Y.q_2 context, m.z0_2 styleRef, long seed, U.a_2 colorScheme, int flags) {
        this.context = context;
        this.styleRef = styleRef;
        this.seed = seed;
        this.colorScheme = colorScheme;
        this.flags = flags;
    }


    @Override
    public Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        // flags | 1 sets the lowest bit before M.d_2.i0 receives it, so 6 becomes 7 while 7 stays
        // 7.
        ScrollIndicatorKt.ScrollIndicator(context, styleRef, seed, colorScheme, composer, M.d_2.i0(flags | 1));
        return Unit.INSTANCE;
    }
}
