/*
 * Carries the suspended state of CanvasGestures.detectGesture between resumptions. Its fields keep
 * the scope, pointer change, list and threshold, and label records where to continue.
 */
package app.ui2;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope scope;
    public androidx.compose.ui.input.pointer.PointerInputChange drag;
    public java.util.List items;
    public float threshold;
    public Object result;
    public int label;

    public RetryContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters detectGesture with this object and null or zero for its other arguments, so
        // resumed work must read the fields above.
        return CanvasGestures.detectGesture(null, null, 0.0f, null, this);
    }
}
