/*
 * Draws the navigation icon for one stored NavEntry. On each call it asks the view model for its
 * current entry and passes getNavIcon true only when that entry is the same object.
 */
package app.ui2;

import app.ui.AppComposablesKt;

public final class ScrollToCurrentEffect implements y5.p_2 {
    public final int index;
    public final NavEntry tab;
    public final BibleViewModel database;

    public ScrollToCurrentEffect(int id, NavEntry tab, BibleViewModel database) {
        this.index = id;
        this.tab = tab;
        this.database = database;
    }

    // Both variants draw the same icon, highlighted when the tab is the current entry
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        M.p_2 $composer = (M.p_2) arg0;
        if ((((Number) arg1).intValue() & 3) == 2 && $composer.B()) {
            $composer.O();
        } else {
            NavEntry current = this.database.getCurrentEntry();
            // Identity, not equals, decides the flag, so an equal copy of the tab counts as not
            // current.
            J.P0_2.a(AppComposablesKt.getNavIcon(this.tab, current == this.tab), null, null, 0L, $composer, 48, 12);
        }
        return j5.B_2.a;
    }
}
