/*
 * Keeps a suspended trackDrag call's pointer scope, current change, controller, page and resume
 * result in fields, so they survive between resumes.
 */
package app.ui2;

// Continuation state for CanvasGestures.trackDrag.

public final class PagerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope scope;
    public androidx.compose.ui.input.pointer.PointerInputChange change;
    public PageTouchController state;
    public int page;
    public Object result;
    public int resumeState;

    public PagerContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the top bit of resumeState before re-entering trackDrag with
        // this object.
        this.resumeState |= Integer.MIN_VALUE;
        return CanvasGestures.trackDrag(null, null, false, null, this);
    }
}
