/*
 * Continuation record for CanvasGestures.runEraserLoop, holding its pointer scope, change,
 * controller and numeric locals between suspensions.
 */
package app.ui2;

public final class SuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope L$0;
    public androidx.compose.ui.input.pointer.PointerInputChange L$1;
    public PageTouchController L$2;
    public long J$0;
    public long J$1;
    public int I$0;
    public Object result;
    public int label;

    public SuspendContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume, so runEraserLoop takes its
        // state from this object rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return CanvasGestures.runEraserLoop(null, null, null, null, this);
    }
}
