/*
 * Packages one click handler for a name row or a tribe row as a no-argument function. The
 * constructor captures the coroutine scope, shared state, list state and item, and invoke forwards
 * them to FeastScreens. Modes 0 and 1 pass the name's key to onNameSelected with true or false;
 * mode 2 passes the tribe's key to toggleTribe with false.
 */
package app.ui2;

import app.bible.GodName;
import app.bible.Tribe;
import java.util.List;

public final class ActionRunner3 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object item;
    public final kotlinx.coroutines.CoroutineScope renderer;
    public final androidx.compose.runtime.MutableState state;
    public final Object extra;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    /**
     * The mode argument must be 0 or 1, because any other value sends invoke to the tribe branch,
     * where casting a GodName to Tribe throws ClassCastException.
     */
    public ActionRunner3(GodName name, kotlinx.coroutines.CoroutineScope renderer, androidx.compose.runtime.MutableState state, List list, androidx.compose.foundation.lazy.LazyListState lazyListState, int i) {
        this.mode = i;
        this.item = name;
        this.renderer = renderer;
        this.state = state;
        this.extra = list;
        this.listState = lazyListState;
    }

    /**
     * Fixes mode at 2 and puts the MutableState into extra, which invoke casts back to
     * MutableState; the name branches expect a List in that field instead.
     */
    public ActionRunner3(Tribe tribe, kotlinx.coroutines.CoroutineScope renderer, androidx.compose.runtime.MutableState state, androidx.compose.foundation.lazy.LazyListState lazyListState, androidx.compose.runtime.MutableState mutableState) {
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
            case 0:
                GodName item = (GodName) this.item;
                FeastScreens.INSTANCE.onNameSelected(this.renderer, this.state, (List) this.extra, this.listState, item.getKey(), true);
                return kotlin.Unit.INSTANCE;
            case 1:
                FeastScreens.INSTANCE.onNameSelected(this.renderer, this.state, (List) this.extra, this.listState, ((GodName) this.item).getKey(), false);
                return kotlin.Unit.INSTANCE;
            default:
                FeastScreens.INSTANCE.toggleTribe(this.renderer, this.state, this.listState, (androidx.compose.runtime.MutableState) this.extra, ((Tribe) this.item).getKey(), false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
