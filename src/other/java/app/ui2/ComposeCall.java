/*
 * Holds a title, content and flags fixed at construction. invoke ignores the value of the Integer
 * it receives and derives the flags from the stored value instead. Every mode value, 0 or not,
 * makes the same call.
 */
package app.ui2;

/**
 * Re-invokes {@code ComposeRunner.TitledSection} with the stored title and
 * content and updated change flags.
 */
public final class ComposeCall implements y5.p_2 {
    public final U.a_2 content;
    public final int flags;
    public final String title;
    public final int mode;

    public ComposeCall(String str, U.a_2 composableLambda, int i, int mode) {
        this.mode = mode;
        this.title = str;
        this.content = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                // Bit 0 of the stored flags is set before they pass through M.d_2.i0; for example,
                // stored flags of 6 become 7.
                int changedFlags = M.d_2.i0(this.flags | 1);
                U.a_2 content = this.content;
                String title = this.title;
                ComposeRunner.TitledSection(title, content, composer, changedFlags);
                return j5.B_2.a;
            default:
                int changedFlags2 = M.d_2.i0(this.flags | 1);
                U.a_2 content2 = this.content;
                String title2 = this.title;
                ComposeRunner.TitledSection(title2, content2, composer, changedFlags2);
                return j5.B_2.a;
        }
    }
}
