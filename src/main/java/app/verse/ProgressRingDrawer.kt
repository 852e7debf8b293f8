/*
 * Draws a circular progress indicator into a Compose DrawScope: first a full 360-degree track,
 * then, only when progress is positive, a round-capped arc starting at the top. The stroke is
 * inset by half its width so the ring stays inside the drawing bounds.
 */
package app.verse

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Draws a progress ring: a full track plus a round-capped arc for the progress. */
internal class ProgressRingDrawer(
    private val trackColor: Color,
    private val progressColor: Color,
    private val strokeDp: Dp,
    /**
 * Progress as a 0..1 fraction.
 */
    private val progress: Float,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val stroke = with(p1) { strokeDp.toPx() }
        val inset = stroke / 2f
        val origin = Offset(x = inset, y = inset)
        // Shrinks the arc box by one stroke width so each edge keeps half a stroke of margin; a
        // 100px canvas with a 10px stroke gives a 90px box at offset 5.
        val size = Size(p1.size.width - stroke, p1.size.height - stroke)

        // Ring track.
        p1.drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = origin,
            size = size,
            style = Stroke(width = stroke),
        )

        // Filled arc, clockwise from 12 o'clock, never shorter than 2 degrees.
        val fraction = progress.coerceIn(0f, 1f)
        val sweep = 360f * fraction
        // Zero or negative progress draws only the track, and the 2-degree floor keeps very small
        // progress visible as a short capped dot.
        if (progress > 0f) {
            p1.drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = sweep.coerceAtLeast(2f),
                useCenter = false,
                topLeft = origin,
                size = size,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
    }
}
