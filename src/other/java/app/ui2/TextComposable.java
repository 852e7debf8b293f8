/*
 * Composable lambda that passes title and content to HelpScreen2.helpImage, along with
 * changedFlags with bit 0 set. Both switch branches make the same call, so kind does not change
 * what is drawn.
 */
package app.ui2;

public final class TextComposable implements y5.p_2 {
    public final String title;
    public final String content;
    public final int changedFlags;
    public final int kind;

    /**
     * Argument order differs from field order: title and content come last, after changedFlags and
     * kind.
     */
    public TextComposable(int changedFlags, int kind, String title, String content) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        M.p_2 composer = (M.p_2) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            default: {
                int value = M.d_2.i0(changedFlags | 1);
                String tit = this.title;
                String data = this.content;
                HelpScreen2.helpImage(tit, data, composer, value);
                return j5.B_2.a;
            }
            case 0:
                int value = M.d_2.i0(changedFlags | 1);
                HelpScreen2.helpImage(title, content, composer, value);
                return j5.B_2.a;
        }

    }
}
