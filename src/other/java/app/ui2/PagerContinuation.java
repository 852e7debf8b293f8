package app.ui2;

// Continuation state for CanvasGestures.trackDrag.

public final class PagerContinuation extends p5.c_2 {
    public p0.C_2 scope;
    public p0.s_2 change;
    public PageTouchController state;
    public int page;
    public Object result;
    public int resumeState;

    public PagerContinuation(n5.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resume. The other arguments are null because the state lives in
        // this object's fields.
        this.resumeState |= Integer.MIN_VALUE;
        return CanvasGestures.trackDrag(null, null, false, null, this);
    }
}
