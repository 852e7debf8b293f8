package rendering;

import android.hardware.HardwareBuffer;

import sync.Fence;

/**
 * Pairs a hardware buffer with a fence; both references are final.
 */
public final class BufferFence {
    public final HardwareBuffer buffer;
    public final Fence fence;

    public BufferFence(HardwareBuffer hardwareBuffer, Fence fence) {
        this.buffer = hardwareBuffer;
        this.fence = fence;
    }
}
