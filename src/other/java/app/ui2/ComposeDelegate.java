/*
 * Composable lambda that renders target with AppComposablesKt.PaddedColumn when kind is 0 and with
 * EmbeddedContent.embeddedContentBox for any other kind. It returns j5.B_2.a either way.
 */
package app.ui2;

import app.ui.AppComposablesKt;

public final class ComposeDelegate implements y5.p_2 {
    public final int kind;
    public final U.a_2 target;
    public final int changedFlags;

    public ComposeDelegate(U.a_2 target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        M.p_2 composer = (M.p_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            default: {
                // Bit 0 is forced on before M.d_2.i0, so changedFlags 6 is passed as 7. The case 0
                // branch does the same.
                int value = M.d_2.i0(changedFlags | 1);
                U.a_2 tmp = this.target;
                EmbeddedContent.embeddedContentBox(tmp, composer, value);
                return j5.B_2.a;
            }
            case 0:
                int i = changedFlags | 0x1;
                AppComposablesKt.PaddedColumn(target, composer, M.d_2.i0(i));
                return j5.B_2.a;
        }

    }

}
