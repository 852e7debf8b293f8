/*
 * Holds the suspended state for CanvasGestures.updateSelection: a pointer scope, a pointer change,
 * a touch controller, the last result and a label.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope scope;
    public androidx.compose.ui.input.pointer.PointerInputChange state;
    public PageTouchController controller;
    public Object result;
    public int label;

    public RepositoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set without losing the others: 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        // It passes null for all three leading arguments, so what the call needs on resume must
        // come from this object.
        return CanvasGestures.updateSelection(null, null, null, this);
    }
}
