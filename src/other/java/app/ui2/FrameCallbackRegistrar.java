/*
 * Frame callback that, when fired, schedules the next stage on the same Choreographer. With
 * classId 0 it posts a copy of itself with classId 1 for the following frame. With any other
 * classId it posts a FrameCallbackOnce carrying the host view, frame count and listener. So a
 * FrameCallbackOnce queued through a classId 0 instance runs two frames after that instance runs.
 */
package app.ui2;

import android.view.Choreographer;
import app.frames.FrameListener;

public final class FrameCallbackRegistrar implements Choreographer.FrameCallback {
    public final int classId;
    public final Choreographer choreographer;
    public final int frameCount;
    public final SketchSurfaceView host;
    public final FrameListener listener;

    public FrameCallbackRegistrar(Choreographer choreographer, SketchSurfaceView sketchSurfaceView, int i, FrameListener frameListener, int i2) {
        this.classId = i2;
        this.choreographer = choreographer;
        this.host = sketchSurfaceView;
        this.frameCount = i;
        this.listener = frameListener;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        switch (this.classId) {
            case 0:
                Choreographer choreographer = this.choreographer;
                SketchSurfaceView sketchSurfaceView = this.host;
                int i = this.frameCount;
                FrameListener frameListener = this.listener;
                // A new instance is posted rather than this one, because the copy needs classId 1
                // to take the other branch on the next frame.
                choreographer.postFrameCallback(new FrameCallbackRegistrar(choreographer, sketchSurfaceView, i, frameListener, 1));
                return;
            default:
                Choreographer choreographer2 = this.choreographer;
                SketchSurfaceView sketchSurfaceView2 = this.host;
                choreographer2.postFrameCallback(new FrameCallbackOnce(sketchSurfaceView2, this.frameCount, this.listener));
                return;
        }
    }
}
