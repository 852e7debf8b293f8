/*
 * Resumption frame for CanvasGestures.pumpPending, holding the draw scope, the last result and a
 * label.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class SuspendContinuation extends ContinuationImpl {
    public DrawScope source;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit goes into label before pumpPending is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return CanvasGestures.pumpPending(null, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
