/*
 * Function2 that a composer calls with itself and an Integer, and that forwards the stored content
 * lambda to one of three screen functions. The choice comes from kind, and changedFlags goes along
 * with its lowest bit set.
 */
package app.ui2;

import j5.Unit;
import y5.Function0;
import y5.Function2;

public final class ActionRunner4 implements Function2 {
    public final int kind;
    public final Function0 content;
    public final int changedFlags;

    public ActionRunner4(int changedFlags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // y5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 shows the dismiss dialog, kind 1 the action sheet, and any other value the intro
        // content.
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // OR with 1 sets the lowest bit: flags 6 become 7, while 7 stays 7.
                BookDetailScreensKt.showDismissDialog(this.content, composer, M.d_2.i0(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.showActionSheet(this.content, composer2, M.d_2.i0(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                IntroScreensKt.showIntroContent(this.content, composer3, M.d_2.i0(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
