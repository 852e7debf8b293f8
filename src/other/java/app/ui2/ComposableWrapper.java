/*
 * Two-argument callback that carries the arguments of one of two composable calls and replays them
 * when invoked. The constructor that is called fixes kind. The first constructor stores a view
 * model, a number, a King, a flag, a click action and a transform for FeastScreens.showKingDetail.
 * The second stores an icon, two strings, a flag, a click action and two ints for
 * VerseComponents.IconLabel.
 */
package app.ui2;

import app.bible.King;

public final class ComposableWrapper implements y5.p_2 {
    public final int kind;
    public final Object target;
    public final int number;
    public final Object subject;
    public final boolean enabled;
    public final y5.a_2 onClick;
    public final Object content;
    public final int flags;

    public ComposableWrapper(BibleViewModel bibleViewModel, int i, King king, boolean z, y5.a_2 function0, y5.l_2 transform, int i2) {
        this.kind = 0;
        this.target = bibleViewModel;
        this.number = i;
        this.subject = king;
        this.enabled = z;
        this.onClick = function0;
        this.content = transform;
        this.flags = i2;
    }

    /**
     * Here number holds the first int and flags holds the second, so invoke passes number, not
     * flags, through M.d_2.i0.
     */
    public ComposableWrapper(k0.e_2 icon, String str, String str2, boolean z, y5.a_2 function0, int i, int i2) {
        this.kind = 1;
        this.target = icon;
        this.subject = str;
        this.content = str2;
        this.enabled = z;
        this.onClick = function0;
        this.number = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags;
        switch (kind) {
            case 0:
                updatedFlags = M.d_2.i0(flags | 1);
                FeastScreens.showKingDetail((BibleViewModel) target, number, (King) subject, enabled, onClick, (y5.l_2) content, composer, updatedFlags);
                return j5.B_2.a;
            default:
                updatedFlags = M.d_2.i0(number | 1);
                k0.e_2 icon = (k0.e_2) target;
                String str = (String) content;
                y5.a_2 function0 = onClick;
                // subject carries the first string and content carries the second, which keeps the
                // order given to the constructor.
                VerseComponents.IconLabel(icon, (String) subject, str, enabled, function0, composer, updatedFlags, flags);
                return j5.B_2.a;
        }
    }
}
