package app.ui2;

public final class RetryContinuation extends p5.c_2 {
    public p0.C_2 scope;
    public p0.s_2 drag;
    public java.util.List items;
    public float threshold;
    public Object result;
    public int label;

    public RetryContinuation(n5.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption. detectGesture then reads
        // its saved locals from this object rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return CanvasGestures.detectGesture(null, null, 0.0f, null, this);
    }
}
