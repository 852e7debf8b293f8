/*
 * Turns a pointer offset into a selection in one of two modes, chosen by which constructor is
 * used. Mode 0 hit-tests a list of rectangle-value pairs and passes the matched value, or null, to
 * the callback held in state. Mode 1 splits the width into one column per item and writes the
 * column index into state.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectItemAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ArrayList items;
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.ui.input.pointer.PointerInputScope layout;

    /**
     * In this mode, state must hold a Function1 callback and items must hold Pair objects whose
     * first element is a Rect.
     */
    public SelectItemAction(ArrayList items, androidx.compose.runtime.MutableState state, androidx.compose.ui.input.pointer.PointerInputScope drawState) {
        this.mode = 0;
        this.items = items;
        this.state = state;
        this.layout = drawState;
    }

    public SelectItemAction(androidx.compose.ui.input.pointer.PointerInputScope drawState, ArrayList items, androidx.compose.runtime.MutableState state) {
        this.mode = 1;
        this.layout = drawState;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
        switch (this.mode) {
            case 0: {
                // Hands the callback the value of the first item whose widened bounds contain the offset.
                float f = TimelineScreenKt.ERA_STEP;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.state.getValue();
                Iterator it = this.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    // Each rect is widened by 4 times the density, which is 10 px at density 2.5.
                    // The first match wins, so overlapping rects resolve by list order.
                    if (((androidx.compose.ui.geometry.Rect) ((kotlin.Pair) obj).getFirst()).inflate(this.layout.getDensity() * 4).a(offset.getPackedValue())) {
                        break;
                    }
                }
                kotlin.Pair indexed = (kotlin.Pair) obj;
                callback.invoke(indexed != null ? indexed.getSecond() : null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Maps the x position to an item index, one equal-width column per item.
                Integer index = kotlin.ranges.RangesKt.coerceIn((int) (Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)) / ((int) (this.layout.D >> 32) / this.items.size())), 0, kotlin.collections.CollectionsKt.getLastIndex(this.items));
                this.state.setValue(index);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
