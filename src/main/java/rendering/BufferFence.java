/*
 * Immutable pair of a hardware buffer and the sync fence that goes with it, both exposed as public
 * final fields.
 */
package rendering;

import android.hardware.HardwareBuffer;

import android.hardware.SyncFence;

public final class BufferFence {
    public final HardwareBuffer buffer;
    public final SyncFence fence;

    public BufferFence(HardwareBuffer hardwareBuffer, SyncFence fence) {
        this.buffer = hardwareBuffer;
        this.fence = fence;
    }
}
