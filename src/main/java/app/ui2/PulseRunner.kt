/*
 * Animates flow linearly from its current value to 1 over 180 ms, with no reset to 0 first; run
 * suspends until the animation ends.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class PulseRunner(private val flow: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        flow.animateTo(targetValue = 1.0f, animationSpec = tween(180, easing = LinearEasing))
    }
}
