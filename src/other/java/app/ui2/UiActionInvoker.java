/*
 * Redraws FrostedGlassKt.FrostedAnimatedPanel from the captured visibility flag, $callback,
 * $content and the first argument, passing $$changed with bit 0 set through M.d_2.i0; both switch
 * branches make the same call.
 */
package app.ui2;

import com.tortabex.app.ui.FrostedGlassKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiActionInvoker implements Function2 {
    public final int $$default;

    public final boolean $visible;

    public final Y.q_2 $callback;

    public final U.a_2 $content;

    public final int $$changed;

    /**
     * The fourth argument is the flag value and the fifth is the selector.
     */
    public UiActionInvoker(boolean z, Y.q_2 modifier, U.a_2 composableLambda, int i, int i2) {
        this.$$default = i2;
        this.$visible = z;
        this.$callback = modifier;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.$$default;
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).getClass();
        switch (selector) {
            case 0: {
                // For example, flags 4 become 5 before M.d_2.i0 receives them.
                int changed = M.d_2.i0(this.$$changed | 1);
                FrostedGlassKt.FrostedAnimatedPanel(this.$visible, this.$callback, this.$content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = M.d_2.i0(this.$$changed | 1);
                FrostedGlassKt.FrostedAnimatedPanel(this.$visible, this.$callback, this.$content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
