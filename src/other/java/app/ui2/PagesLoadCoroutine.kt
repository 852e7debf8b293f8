package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends inside detectTapGestures, handing onResult and scope to the kind-3 tap lambda.
 */
class PagesLoadCoroutine(
    val timeline: TimelineState,
    val onResult: (Any?) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Gesture detection on the pointer scope, forwarding taps to the timeline
        scope.detectTapGestures(onTap = TimelineTapLambda(timeline, onResult, scope, 3))
    }
}
