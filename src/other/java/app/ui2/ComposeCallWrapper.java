/*
 * Packs the arguments of one of three BookDetailScreensKt calls into an object that can be invoked
 * later with a composer. Each constructor fixes value, which picks the call: 0 for
 * showTitledDialog, 1 for showTitledSlotDialog and 2 for showBookIntro. The fields are typed
 * loosely so each variant can put differently typed arguments in the same slots, and invoke casts
 * them back per variant.
 */
package app.ui2;

import app.bible.BookIntro;

public final class ComposeCallWrapper implements y5.p_2 {
    public final int value;
    public final Object target;
    public final int number;
    public final Object label;
    public final Object action;
    public final j5.e_2 slot;
    public final j5.e_2 content;
    public final int flags;

    /**
     * Variant 2 keeps the int that follows the view model in number and the trailing int in flags,
     * and invoke treats flags here the way the other variants treat number.
     */
    public ComposeCallWrapper(BibleViewModel target, int number, BookIntro label, Y.q_2 action, y5.l_2 slot, y5.l_2 content, int flags) {
        this.value = 2;
        this.target = target;
        this.number = number;
        this.label = label;
        this.action = action;
        this.slot = slot;
        this.content = content;
        this.flags = flags;
    }

    public ComposeCallWrapper(String target, y5.a_2 action, String label, y5.p_2 slot, U.a_2 content, int number, int flags) {
        this.value = 0;
        this.target = target;
        this.action = action;
        this.label = label;
        this.slot = slot;
        this.content = content;
        this.number = number;
        this.flags = flags;
    }

    public ComposeCallWrapper(String target, y5.a_2 action, y5.p_2 slot, String label, y5.p_2 content, int number, int flags) {
        this.value = 1;
        this.target = target;
        this.action = action;
        this.slot = slot;
        this.label = label;
        this.content = content;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        j5.B_2 unit = j5.B_2.a;
        M.p_2 composer = (M.p_2) p0;
        ((Integer) p1).getClass();
        switch (this.value) {
            case 0:
                // The low bit of number is forced on before i0, so 6 becomes 7 and 7 stays 7,
                // while flags passes unchanged.
                BookDetailScreensKt.showTitledDialog((String) this.target, (y5.a_2) this.action, (String) this.label, (y5.p_2) this.slot, (U.a_2) this.content, composer, M.d_2.i0(this.number | 1), this.flags);
                return unit;
            case 1:
                BookDetailScreensKt.showTitledSlotDialog((String) this.target, (y5.a_2) this.action, (y5.p_2) this.slot, (String) this.label, (y5.p_2) this.content, composer, M.d_2.i0(this.number | 1), this.flags);
                return unit;
            default:
                BookDetailScreensKt.showBookIntro((BibleViewModel) this.target, this.number, (BookIntro) this.label, (Y.q_2) this.action, (y5.l_2) this.slot, (y5.l_2) this.content, composer, M.d_2.i0(this.flags | 1));
                return unit;
        }
    }
}
