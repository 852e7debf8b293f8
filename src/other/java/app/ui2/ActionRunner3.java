package app.ui2;

import app.bible.GodName;
import app.bible.Tribe;
import java.util.List;

/**
 * The mode decides how item and extra are cast. The GodName constructor must be given 0 or 1,
 * because any other value reaches the Tribe cast and throws ClassCastException.
 */
public final class ActionRunner3 implements y5.a_2 {
    public final int mode;
    public final Object item;
    public final R5.c_2 renderer;
    public final M.c0_2 state;
    public final Object extra;
    public final s.y_2 listState;

    public ActionRunner3(GodName name, R5.c_2 renderer, M.c0_2 state, List list, s.y_2 lazyListState, int i) {
        this.mode = i;
        this.item = name;
        this.renderer = renderer;
        this.state = state;
        this.extra = list;
        this.listState = lazyListState;
    }

    public ActionRunner3(Tribe tribe, R5.c_2 renderer, M.c0_2 state, s.y_2 lazyListState, M.c0_2 mutableState) {
        this.mode = 2;
        this.item = tribe;
        this.renderer = renderer;
        this.state = state;
        this.listState = lazyListState;
        this.extra = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0 and 1 differ only in the final boolean passed to onNameSelected.
            case 0:
                GodName item = (GodName) this.item;
                FeastScreens.onNameSelected(this.renderer, this.state, (List) this.extra, this.listState, item.key, true);
                return j5.B_2.a;
            case 1:
                FeastScreens.onNameSelected(this.renderer, this.state, (List) this.extra, this.listState, ((GodName) this.item).key, false);
                return j5.B_2.a;
            default:
                // extra is the mutable state from the Tribe constructor here, not a list.
                FeastScreens.toggleTribe(this.renderer, this.state, this.listState, (M.c0_2) this.extra, ((Tribe) this.item).key, false);
                return j5.B_2.a;
        }
    }
}
