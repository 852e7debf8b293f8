/*
 * Stores the arguments for one of two calls and makes that call when invoked. Mode 0 calls
 * FeastScreens.infoRow with two strings and a color. Mode 1 calls FrostedProviders with a color, a
 * Y.q_2 and a U.a_2.
 */
package app.ui2;

import com.tortabex.app.ui.FrostedGlassKt;
import j5.Unit;
import y5.Function2;

public final class TextBlock2 implements Function2 {
    public final int mode;
    public final long color;
    /**
     * content and style hold strings in mode 0 but a Y.q_2 and a U.a_2 in mode 1, so each branch's
     * casts rely on the constructor that set mode.
     */
    public final Object content;
    public final Object style;
    public final int flags;

    public TextBlock2(String value, String value2, long color, int flags) {
        this.mode = 0;
        this.content = value;
        this.style = value2;
        this.color = color;
        this.flags = flags;
    }

    public TextBlock2(long j, Y.q_2 modifier, U.a_2 composableLambda, int i) {
        this.mode = 1;
        this.color = j;
        this.content = modifier;
        this.style = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.mode) {
            case 0:
                int i = M.d_2.i0(this.flags | 1);
                FeastScreens.infoRow((String) this.content, (String) this.style, this.color, (M.p_2) composer, i);
                return Unit.a;
            default:

                int i2 = M.d_2.i0(this.flags | 1);
                U.a_2 composableLambda = (U.a_2) this.style;
                FrostedGlassKt.FrostedProviders(this.color, (Y.q_2) this.content, composableLambda, (M.p_2) composer, i2);
                return Unit.a;
        }
    }
}
