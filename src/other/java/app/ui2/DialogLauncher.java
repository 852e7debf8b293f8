/*
 * Callback that, unless it takes the skip path, gets an ImportPickerAction built from content and
 * state, reusing the instance cached in composer while content is unchanged. It passes that action
 * as the first argument of J.W1.m. Variant 0 builds the action with variant 0 and passes
 * ChipColorTokens.tabIconOn. Any other variant builds it with variant 4, adds a value made from
 * "groupRename" and passes ReaderTokens.errorStyle.
 */
package app.ui2;

public final class DialogLauncher
implements y5.p_2 {
    public final M.c0_2 state;
    public final int variant;
    public final y5.l_2 content;

    public DialogLauncher(y5.l_2 transform, M.c0_2 mutableState, int variant) {
        this.variant = variant;
        this.content = transform;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (variant) {
            default: {
                M.p_2 composer = (M.p_2)object;
                int flags = ((Number)object2).intValue();
                // The skip path is taken only when the two low bits of flags equal 2 and
                // composer.B() is true. For example, flags 6 (binary 110) can qualify, but flags 7
                // never does.
                if ((flags & 3) == 2 && composer.B()) {
                    composer.O();
                    return j5.B_2.a;
                }
                composer.U(-1633490746);
                y5.l_2 event = this.content;
                boolean changed = composer.f(event);
                Object remembered = composer.K();
                // A new action is built and stored with e0 only when composer.f(content) reports a
                // change or K() returned M.l_2.a. Otherwise the cached instance is reused.
                if (changed || remembered == M.l_2.a) {
                    remembered = new ImportPickerAction(event, this.state, 4);
                    composer.e0(remembered);
                }
                y5.a_2 onClick = (y5.a_2)remembered;
                composer.p(false);
                J.W1.m(onClick, androidx.compose.ui.platform.a_2.a(Y.n_2.a, "groupRename"), false, null, null, null, null, null, null, ReaderTokens.errorStyle, composer, 805306416, 508);
                return j5.B_2.a;
            }
            case 0: {
                M.p_2 composer = (M.p_2)object;
                int flags = ((Number)object2).intValue();
                if ((flags & 3) == 2 && composer.B()) {
                    composer.O();
                    return j5.B_2.a;
                }
                composer.U(-1633490746);
                y5.l_2 event = this.content;
                boolean changed = composer.f(event);
                Object remembered = composer.K();
                if (changed || remembered == M.l_2.a) {
                    // Variant 0 builds the action with variant 0 instead of the 4 used above.
                    remembered = new ImportPickerAction(event, this.state, 0);
                    composer.e0(remembered);
                }
                y5.a_2 onClick = (y5.a_2)remembered;
                composer.p(false);
                J.W1.m(onClick, null, false, null, null, null, null, null, null, ChipColorTokens.tabIconOn, composer, 805306368, 510);
                return j5.B_2.a;
            }
        }
    }
}
