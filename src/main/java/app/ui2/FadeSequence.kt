package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/** Restarts the fade from zero, unless the holder is empty, and clears the holder's done flag. */
class FadeSequence(private val holder: ListState, private val flow: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        if (holder.total == 0) return
        // Snapping first means every run starts from 0, even after a fade that stopped partway.
        flow.snapTo(0f); holder.done = false
        flow.animateTo(1f, tween(260, easing = LinearEasing))
    }
}
