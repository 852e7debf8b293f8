/*
 * Animates a shared progress value up to 1 over 220 ms with fast-out-slow-in easing when run as a
 * coroutine body, and suspends until the animation finishes or is cancelled.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeInCoroutine(
    private val progressAnimation: Animatable<Float, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        progressAnimation.animateTo(
            1f,
            tween(
                durationMillis = 220,
                easing = androidx.compose.animation.core.FastOutSlowInEasing,
            )
        )
    }
}
