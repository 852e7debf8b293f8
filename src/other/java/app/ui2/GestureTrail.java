/*
 * Collects a trail of pointer positions for a GestureHost, dropping any point within 2 units of
 * the last one kept. Kept points are stored as boxed Offset objects in a plain ArrayList, which
 * Compose does not observe. A snapshot int counter is bumped on each add so readers can notice the
 * trail growing.
 */
package app.ui2;

import java.util.ArrayList;

public final class GestureTrail {
    public final GestureHost host;
    public final ArrayList points;
    public final androidx.compose.runtime.MutableIntState pointCount;

    public GestureTrail(GestureHost host) {
        this.host = host;
        points = new ArrayList<>();
        pointCount = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
    }

    /**
     * Turns a packed long into an Offset through Offset's static box-impl method. Any reflection
     * failure is rethrown as IllegalStateException.
     */
    private static Object boxOffset(long point) {
        try {
            return androidx.compose.ui.geometry.Offset.class.getMethod("box-impl", long.class).invoke(null, point);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void addPoint(long point) {
        ArrayList points = this.points;
        androidx.compose.ui.geometry.Offset last = (androidx.compose.ui.geometry.Offset) kotlin.collections.CollectionsKt.lastOrNull(points);
        if (last != null) {
            long lastPoint = last.getPackedValue();
            // Packed values hold x in the high 32 bits and y in the low 32 bits as float bits. The
            // delta is packed the same way, computed per component as last minus new.
            long delta = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (lastPoint >> 32)) - Float.intBitsToFloat((int) (point >> 32))) << 32)
                    | (Float.floatToRawIntBits(Float.intBitsToFloat((int) lastPoint) - Float.intBitsToFloat((int) point)) & 0xffffffffL);
            float deltaX = Float.intBitsToFloat((int) (delta >> 32));
            float deltaY = Float.intBitsToFloat((int) (delta & 0xffffffffL));
            // Skip points closer than 2 units to the previous one
            if (deltaY * deltaY + deltaX * deltaX < 4.0F) {
                return;
            }
        }
        points.add(boxOffset(point));
        androidx.compose.runtime.MutableIntState pointCount = this.pointCount;
        // Skipped points never reach this line, so the counter counts kept points only.
        pointCount.setIntValue(pointCount.getIntValue() + 1);
    }
}
