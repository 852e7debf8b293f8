package app.ui2

import app.common.FrameCallback
import kotlinx.coroutines.CoroutineScope

internal class DelayedAnimationCoroutine(
    private val durationMs: Long,
    private val animatable: l.y_2,
    private val animationSpec: PageTouchController
) {

    /**
     * Animates from 0f over durationMs. The frame callback shares ref, so a value set in one frame
     * is still there in the next.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Holds the value shared with the frame callback between frames.
        val ref = kotlin.jvm.internal.C_2()
        l.e_2.e(
            l.e_2.b(0f, Q0.o_2.c(durationMs), 28), animatable, false, FrameCallback(
                animationSpec,
                10,
                ref
            )
        )
    }

}
