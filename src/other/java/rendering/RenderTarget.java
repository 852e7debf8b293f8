/*
 * Render target contract that binds a hardware buffer with a fence and draws a render node. It can
 * also report whether it is valid and take a frame listener run on an executor with a callback.
 * Being AutoCloseable, it is closed when done.
 */
package rendering;

import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;

import callbacks.Callback;
import frames.FrameListener;
import sync.Fence;

import java.util.concurrent.Executor;

public interface RenderTarget extends AutoCloseable {
    void bindBuffer(HardwareBuffer hardwareBuffer, Fence fence);

    void drawNode(RenderNode renderNode);

    boolean isValid();

    void setListener(FrameListener frameListener, Executor executor, Callback callback);
}
