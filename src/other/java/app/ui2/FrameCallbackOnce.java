/*
 * On a Choreographer frame, calls the captured callback's a() only when the view's sampleCount
 * still equals the value captured at construction; once sampleCount has moved on, the frame does
 * nothing.
 */
package app.ui2;

import android.view.Choreographer;

public final class FrameCallbackOnce
implements Choreographer.FrameCallback {
    public final SketchSurfaceView $state;
    public final int $i;
    public final p1.h_2 $callback;

    public FrameCallbackOnce(SketchSurfaceView sketchSurfaceView, int n, p1.h_2 callback) {
        this.$state = sketchSurfaceView;
        this.$i = n;
        this.$callback = callback;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.$state.sampleCount == this.$i) {
            this.$callback.a();
        }
    }
}
