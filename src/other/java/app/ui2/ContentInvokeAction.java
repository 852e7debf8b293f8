/*
 * Two-argument callback that renders a composable with the stored view model and two strings,
 * picked by variant. Variants 0 and 1 call FeastScreens.SketchPanel, 2 calls
 * FeastScreens.SectionHeader, and 3 and any other value call LabelScreensKt.LabelledText. Every
 * branch returns j5.B_2.a.
 */
package app.ui2;

public final class ContentInvokeAction
implements y5.p_2 {
    public final BibleViewModel owner;
    public final int flags;
    public final int variant;
    public final String first;
    public final String second;

    public ContentInvokeAction(int flags, int variant, BibleViewModel bibleViewModel, String string, String string2) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.first = string;
        this.second = string2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = variant;
        // Both casts are checked only at run time. The first argument must be an M.p_2, and the
        // second must be an Integer whose value is then dropped, or a ClassCastException is
        // thrown.
        M.p_2 composer = (M.p_2)object;
        ((Integer)object2).intValue();
        switch (mode) {
            default: {
                // flags | 1 turns on the lowest bit before M.d_2.i0 is applied, so 6 becomes 7 and
                // 7 stays 7. The result is the last argument of the screen function.
                int changed = M.d_2.i0(this.flags | 1);
                LabelScreensKt.LabelledText(this.owner, this.first, this.second, composer, changed);
                return j5.B_2.a;
            }
            case 0: {
                int changed = M.d_2.i0(this.flags | 1);
                FeastScreens.SketchPanel(this.owner, this.first, this.second, composer, changed);
                return j5.B_2.a;
            }
            case 1: {
                int changed = M.d_2.i0(this.flags | 1);
                FeastScreens.SketchPanel(this.owner, this.first, this.second, composer, changed);
                return j5.B_2.a;
            }
            case 2: {
                int changed = M.d_2.i0(this.flags | 1);
                FeastScreens.SectionHeader(this.owner, this.first, this.second, composer, changed);
                return j5.B_2.a;
            }
            case 3: {
                int changed = M.d_2.i0(this.flags | 1);
                LabelScreensKt.LabelledText(this.owner, this.first, this.second, composer, changed);
                return j5.B_2.a;
            }
        }
    }
}
