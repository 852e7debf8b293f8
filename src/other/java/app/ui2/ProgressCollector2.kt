package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler that forwards double taps to [target].
 */
internal class ProgressCollector2(private val target: DoubleTapTarget) {
    /**
     * Only double taps reach the target, with their tap position.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onDoubleTap = { target.onDoubleTap(it) })
    }
}
