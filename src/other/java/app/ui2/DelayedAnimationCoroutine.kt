/*
 * Runs a decay animation for PageTouchController: the value starts at 0, the y component of the
 * Velocity held in durationMs is its starting speed, and FrameCallback gets each frame together
 * with a FloatRef that lives for the whole run.
 */
package app.ui2

import androidx.compose.animation.core.animateDecay
import app.common.FrameCallback
import kotlinx.coroutines.CoroutineScope

internal class DelayedAnimationCoroutine(
    private val durationMs: androidx.compose.ui.unit.Velocity,
    private val animatable: androidx.compose.animation.core.DecayAnimationSpec<Float>,
    private val animationSpec: PageTouchController
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Holds the value shared with the frame callback between frames.
        val ref = kotlin.jvm.internal.Ref.FloatRef()
        androidx.compose.animation.core.AnimationState(0f, durationMs.y).animateDecay(
            animatable, false, FrameCallback(
                animationSpec,
                10,
                ref
            )
        )
    }

}
