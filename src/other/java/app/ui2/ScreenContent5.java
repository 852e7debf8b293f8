/*
 * Bundles the arguments for one FrostedDialog call so that it can be made later with a composer.
 * invoke ignores its second argument. It forwards the stored changedMask with bit 0 set, passed
 * through M.d_2.i0, together with the stored changed value.
 */
package app.ui2;

import com.tortabex.app.ui.FrostedGlassKt;
import j5.Unit;
import y5.Function0;
import y5.Function2;

public final class ScreenContent5 implements Function2 {
    public final Function0 onBack;
    public final U.a_2 textStyle;
    public final Y.q_2 modifier;
    public final Function2 onOpen;
    public final Function2 onSelect;
    public final Function2 onShare;
    public final Function2 onMore;
    public final U0.t_2 colors;
    public final int changedMask;
    public final int changed;

    /**
     * The parameters map in order onto the fields, and the two ints are kept unchanged for the
     * call in invoke.
     */
    public ScreenContent5(Function0 function0, U.a_2 composableLambda, Y.q_2 modifier, Function2 function2, Function2 function22, Function2 function23, Function2 function24, U0.t_2 t2Var, int i, int i2) {
        this.onBack = function0;
        this.textStyle = composableLambda;
        this.modifier = modifier;
        this.onOpen = function2;
        this.onSelect = function22;
        this.onShare = function23;
        this.onMore = function24;
        this.colors = t2Var;
        this.changedMask = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed2) {
        FrostedGlassKt.FrostedDialog(this.onBack, this.textStyle, this.modifier, this.onOpen, this.onSelect, this.onShare, this.onMore, this.colors, (M.p_2) composer, M.d_2.i0(this.changedMask | 1), this.changed);
        return Unit.a;
    }
}
