package app.ui2

import android.graphics.Paint
import androidx.compose.runtime.mutableIntStateOf
import app.bible.model.Anchor

class StrokeRecorder(
    val paint: Paint,
    val brush: Anchor,
    val color: Int,
    val strokeWidth: Float,
    val strokeHeight: Float,
    val smooth: Boolean,
    val maxPoints: Int,
    val scale: Float,
    val timestamp: Long,
) {
    // Interleaved (x, y, pressure). 128 initial points = 384 floats.
    var points = FloatArray(128 * 3)
    /**
     * Counts floats, not points: each point adds three.
     */
    var pointCount = 0

    // When set, addPoint() is a no-op.
    var finished = false

    // Increments on every appended point.
    val version = mutableIntStateOf(0)

    fun addPoint(x: Float, y: Float, pressure: Float) {
        if (finished) return
        // Min-distance filter: skip if too close to the last point.
        if (pointCount >= 3) {
            val dx = x - points[pointCount - 3]
            val dy = y - points[pointCount - 2]
            val minDistSq = 0.6f * 0.6f
            if (dx * dx + dy * dy < minDistSq) return
        }
        val needed = (pointCount + 3)
        if (needed > points.size) {
            // Doubles capacity, so 384 floats become 768 when the 129th point arrives.
            points = points.copyOf(points.size * 2)
        }
        points[pointCount] = x
        points[pointCount + 1] = y
        points[pointCount + 2] = pressure
        pointCount += 3
        version.intValue = version.intValue + 1
    }
}
