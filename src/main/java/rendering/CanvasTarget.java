/*
 * Contract for a drawing target that takes a hardware buffer with its fence, records drawing onto
 * a canvas and reports a buffer limit.
 */
package rendering;

import android.graphics.RecordingCanvas;
import android.hardware.HardwareBuffer;

import android.hardware.SyncFence;

public interface CanvasTarget {
    void attachBuffer(HardwareBuffer hardwareBuffer, SyncFence fence);

    void drawTo(RecordingCanvas recordingCanvas);

    int getMaxBuffers();
}
