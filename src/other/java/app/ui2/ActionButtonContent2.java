/*
 * Builds a passage screen for one passage, along with the three actions the screen receives. The
 * invoke method reads an int from its second argument. When the int's low two bits equal 2 and B()
 * on its first argument returns true, it only calls O(). Otherwise it takes a dismiss, a confirm
 * and a clear action from K(), or builds new ones and stores them with e0(). It then passes them,
 * with owner, source and label, to BaseDecoder.PassageScreen. The kind field picks which action
 * variants are built.
 */
package app.ui2;

import app.bible.Passage;
import app.help.ui.BaseDecoder;

public final class ActionButtonContent2 implements y5.p_2 {
    /**
     * Selects the action variants. With 0, DialogDismissAction kinds 0 and 1 are built along with
     * Item kind 10. With 1, kinds 2 and 3 are built along with StateSetter2 kind 26. Any other
     * value builds kinds 4 and 5 with StateSetter2 kind 27.
     */
    public final int kind;

    public ActionButtonContent2(BibleViewModel owner, Passage source, String label, int index, M.c0_2 theme, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.label = label;
        this.index = index;
        this.theme = theme;
    }

    public final BibleViewModel owner;

    public final Passage source;

    /**
     * Passed straight to PassageScreen on each pass; no action captures it and it is not checked
     * for change.
     */
    public final String label;

    public final int index;

    /**
     * Handed to every action but not among the values checked for change, so a new theme alone
     * does not replace the stored actions.
     */
    public final M.c0_2 theme;

    @Override
    public Object invoke(Object p0, Object p1) {
        // Each kind remembers its own pair of dialog actions and its own clear action.
        switch (this.kind) {
            case 0:
                final M.p_2 composer = (M.p_2) p0;
                final int n = ((Number) p1).intValue();
                // For example, an int of 6 has low bits 2, so if B() is true the branch ends at
                // O() and PassageScreen is not called. An int of 7 has low bits 3 and always
                // reaches PassageScreen.
                if ((n & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(-1224400529);
                    // Uses | rather than || so h, f and d are all called on every pass, even after
                    // one has returned true. The action is rebuilt when any of them returns true
                    // or when K() gives the M.l_2.a marker.
                    boolean nChanged = composer.h(this.owner)| composer.f(this.source)| composer.d(this.index);
                    Object nextValue = composer.K();
                    M.W_2 composerEmptyKey = M.l_2.a;
                    if (nChanged || nextValue == composerEmptyKey) {
                        nextValue = new DialogDismissAction(owner, source, index, theme, 0);
                        composer.e0(nextValue);
                    }
                    final y5.a_2 onDismiss = (y5.a_2) nextValue;
                    // The confirm action's check repeats the dismiss check, except that owner goes
                    // through C.p_2.w instead of h.
                    nChanged = C.p_2.w(composer, false, -1224400529, this.owner)| composer.f(this.source)| composer.d(this.index);
                    Object nextValue2 = composer.K();
                    if (nChanged || nextValue2 == composerEmptyKey) {
                        nextValue2 = new DialogDismissAction(owner, source, index, theme, 1);
                        composer.e0(nextValue2);
                    }
                    final y5.a_2 onConfirm = (y5.a_2) nextValue2;
                    // The clear action captures only theme and is built only when the slot holds
                    // the marker, so later changes to owner, source or index keep the existing
                    // one.
                    Object nextValue3 = C.p_2.g(5004770, composer, false);
                    if (nextValue3 == composerEmptyKey) {
                        nextValue3 = new Item(theme, 10);
                        composer.e0(nextValue3);
                    }
                    final y5.a_2 onClear = (y5.a_2) nextValue3;
                    composer.p(false);
                    BaseDecoder.PassageScreen(owner, source, label, onDismiss, onConfirm, onClear, null, composer, 196608);
                }
                return j5.B_2.a;

            case 1:
                final M.p_2 p0a = (M.p_2) p0;
                final int n1 = ((Number) p1).intValue();
                if ((n1 & 3) == 2 && p0a.B()) {
                    p0a.O();
                } else {
                    p0a.U(-1224400529);
                    boolean nChanged1 = p0a.h(this.owner)| p0a.f(this.source)| p0a.d(this.index);
                    Object nextValue4 = p0a.K();
                    M.W_2 composerEmptyKey1 = M.l_2.a;
                    if (nChanged1 || nextValue4 == composerEmptyKey1) {
                        nextValue4 = new DialogDismissAction(owner, source, index, theme, 2);
                        p0a.e0(nextValue4);
                    }
                    final y5.a_2 onDismiss2 = (y5.a_2) nextValue4;
                    nChanged1 = C.p_2.w(p0a, false, -1224400529, this.owner)| p0a.f(this.source)| p0a.d(this.index);
                    Object nextValue5 = p0a.K();
                    if (nChanged1 || nextValue5 == composerEmptyKey1) {
                        nextValue5 = new DialogDismissAction(owner, source, index, theme, 3);
                        p0a.e0(nextValue5);
                    }
                    final y5.a_2 onConfirm2 = (y5.a_2) nextValue5;
                    Object nextValue6 = C.p_2.g(5004770, p0a, false);
                    if (nextValue6 == composerEmptyKey1) {
                        nextValue6 = new StateSetter2(theme, 26);
                        p0a.e0(nextValue6);
                    }
                    final y5.a_2 onClear2 = (y5.a_2) nextValue6;
                    p0a.p(false);
                    BaseDecoder.PassageScreen(owner, source, label, onDismiss2, onConfirm2, onClear2, null, p0a, 196608);
                }
                return j5.B_2.a;

            // Any kind other than 0 or 1, negative values included, lands here.
            default:
                final M.p_2 p0a2 = (M.p_2) p0;
                final int n2 = ((Number) p1).intValue();
                if ((n2 & 3) == 2 && p0a2.B()) {
                    p0a2.O();
                } else {
                    p0a2.U(-1224400529);
                    boolean nChanged2 = p0a2.h(this.owner)| p0a2.f(this.source)| p0a2.d(this.index);
                    Object nextValue7 = p0a2.K();
                    M.W_2 composerEmptyKey2 = M.l_2.a;
                    if (nChanged2 || nextValue7 == composerEmptyKey2) {
                        nextValue7 = new DialogDismissAction(owner, source, index, theme, 4);
                        p0a2.e0(nextValue7);
                    }
                    final y5.a_2 onDismiss3 = (y5.a_2) nextValue7;
                    nChanged2 = C.p_2.w(p0a2, false, -1224400529, this.owner)| p0a2.f(this.source)| p0a2.d(this.index);
                    Object nextValue8 = p0a2.K();
                    if (nChanged2 || nextValue8 == composerEmptyKey2) {
                        nextValue8 = new DialogDismissAction(owner, source, index, theme, 5);
                        p0a2.e0(nextValue8);
                    }
                    final y5.a_2 onConfirm3 = (y5.a_2) nextValue8;
                    Object nextValue9 = C.p_2.g(5004770, p0a2, false);
                    if (nextValue9 == composerEmptyKey2) {
                        nextValue9 = new StateSetter2(theme, 27);
                        p0a2.e0(nextValue9);
                    }
                    final y5.a_2 onClear3 = (y5.a_2) nextValue9;
                    p0a2.p(false);
                    BaseDecoder.PassageScreen(owner, source, label, onDismiss3, onConfirm3, onClear3, null, p0a2, 196608);
                }
                return j5.B_2.a;
        }
    }
}
