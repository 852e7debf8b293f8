package app.ui2;

import java.util.ArrayList;

/**
 * Keeps the trail of points, dropping any point that lies too close to the last point kept.
 */
public final class GestureTrail {
    public final GestureHost host;
    public final ArrayList points;
    public final androidx.compose.runtime.MutableIntState pointCount;

    public GestureTrail(GestureHost host) {
        this.host = host;
        points = new ArrayList<>();
        pointCount = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
    }

    public final void addPoint(long point) {
        ArrayList points = this.points;
        androidx.compose.ui.geometry.Offset last = (androidx.compose.ui.geometry.Offset) kotlin.collections.CollectionsKt.lastOrNull(points);
        if (last != null) {
            long delta = androidx.compose.ui.geometry.Offset.minus-MK-Hz9U(last.getPackedValue(), point);
            // The delta holds X float bits in its high 32 bits and Y in its low 32. A delta of
            // (1.5, 1.0) gives 3.25 < 4, so that point is dropped.
            float deltaX = Float.intBitsToFloat((int) (delta >> 32));
            float deltaY = Float.intBitsToFloat((int) (delta & 0xffffffffL));
            // Skip points closer than 2 units to the previous one
            if (deltaY * deltaY + deltaX * deltaX < 4.0F) {
                return;
            }
        }
        // When there is no last point, the new point is always added.
        points.add(androidx.compose.ui.geometry.Offset.box-impl(point));
        androidx.compose.runtime.MutableIntState pointCount = this.pointCount;
        pointCount.setIntValue(pointCount.getIntValue() + 1);
    }
}
