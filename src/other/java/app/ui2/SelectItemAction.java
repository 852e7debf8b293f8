package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The constructor used sets the mode. Arguments ordered (items, state, layout) give mode 0, and
 * (layout, items, state) give mode 1.
 */
public final class SelectItemAction implements y5.l_2 {
    public final int mode;
    public final ArrayList items;
    public final M.c0_2 state;
    public final p0.F layout;

    public SelectItemAction(ArrayList items, M.c0_2 state, p0.F drawState) {
        this.mode = 0;
        this.items = items;
        this.state = state;
        this.layout = drawState;
    }

    public SelectItemAction(p0.F drawState, ArrayList items, M.c0_2 state) {
        this.mode = 1;
        this.layout = drawState;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        e0.c_2 offset = (e0.c_2) obj;
        switch (this.mode) {
            case 0: {
                // Hands the callback the value of the first item whose widened bounds contain the offset.
                float f = TimelineScreenKt.ERA_STEP;
                y5.l_2 callback = (y5.l_2) this.state.getValue();
                Iterator it = this.items.iterator();
                while (true) {
                    // No item matching gives the callback null.
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    // Items are checked in list order, so the earlier item wins where widened
                    // bounds overlap.
                    if (((e0.d_2) ((j5.k_2) obj).c).k(this.layout.a() * 4).a(offset.a)) {
                        break;
                    }
                }
                j5.k_2 indexed = (j5.k_2) obj;
                callback.invoke(indexed != null ? indexed.i : null);
                return j5.B_2.a;
            }
            default: {
                // Maps the x position to an item index, one equal-width column per item.
                Integer index = P4.a_2.u((int) (e0.c_2.e(offset.a) / ((int) (this.layout.D >> 32) / this.items.size())), 0, k5.o_2.i0(this.items));
                this.state.setValue(index);
                return j5.B_2.a;
            }
        }
    }
}
