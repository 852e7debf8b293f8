/*
 * Draggable that runs each drag as a DragLambda through CoroutineLauncher.withContext, under a
 * context fixed in the constructor.
 */
package scroll;

import builders.CoroutineLauncher;
import coroutines.Continuation;
import state.ScrollState;
import ui.Density;

public final class ScrollDraggable implements Draggable {
    public ScrollState scrollState;
    public final Density context;

    public ScrollDraggable(ScrollState scrollState) {
        this.scrollState = scrollState;
        this.context = androidx.compose.foundation.gestures.a_2.b;
    }

    @Override
    public Object dragBy(DragScope dragScope, float velocity, Continuation continuation) {
        return CoroutineLauncher.withContext(this.context, new DragLambda(velocity, this, dragScope, null), continuation);
    }
}
