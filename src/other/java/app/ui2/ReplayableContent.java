/*
 * Replayable composable wrapper that re-calls ComposeRunner.LabeledTexts with four stored strings,
 * a content callback and the stored flags ORed with 1 through M.d_2.i0. Both kind branches make
 * the same call, so kind does not change behaviour, and the caller's integer argument is only
 * unboxed.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplayableContent implements Function2 {

    public final int kind;
    public final Function1 content;
    public final int flags;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    /**
     * The last parameter is kind, and the one before it is flags.
     */
    public ReplayableContent(String str, String str2, String str3, String str4, Function1 transform, int i, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.content = transform;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // Example: flags 0 become i0(1), and flags 6 become i0(7).
                int i0 = M.d_2.i0(this.flags | 1);
                ComposeRunner.LabeledTexts(this.first, this.second, this.third, this.fourth, this.content, composer, i0);
                return Unit.INSTANCE;
            default:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i02 = M.d_2.i0(this.flags | 1);
                ComposeRunner.LabeledTexts(this.first, this.second, this.third, this.fourth, this.content, composer2, i02);
                return Unit.INSTANCE;
        }
    }
}
