/*
 * A callback that redraws the place screen with the view model, cached entry and modifier captured
 * at construction. invoke takes the composer from its first argument and passes it, with the
 * adjusted change flags, to MapScreenKt.showPlaceScreen. All three mode branches make the same
 * call.
 */
package app.ui2;

import app.bible.CachedEntry;

public final class ContentWrapper implements y5.p_2 {
    public final int mode;
    public final CachedEntry entry;
    public final int changed;
    public final BibleViewModel home;
    public final Y.q_2 modifier;

    public ContentWrapper(BibleViewModel database, CachedEntry entry, Y.q_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.home = database;
        this.entry = entry;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object valueExtra) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) valueExtra).intValue();
        switch (this.mode) {
            case 0:
                // Forces the lowest bit of the stored flags on before M.d_2.i0 transforms them;
                // for example, changed 6 becomes 7, and 7 stays 7.
                int i0 = M.d_2.i0(this.changed | 1);
                MapScreenKt.showPlaceScreen(this.home, this.entry, this.modifier, composer, i0);
                return j5.B_2.a;
            case 1:
                int i02 = M.d_2.i0(this.changed | 1);
                MapScreenKt.showPlaceScreen(this.home, this.entry, this.modifier, composer, i02);
                return j5.B_2.a;
            default:
                int i03 = M.d_2.i0(this.changed | 1);
                MapScreenKt.showPlaceScreen(this.home, this.entry, this.modifier, composer, i03);
                return j5.B_2.a;
        }
    }
}
