package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer handler that forwards double taps to the reader section state.
 */
class StateCollector(
    val state: ReaderSectionState,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Only double taps reach the state; single and long taps trigger nothing here.
        pointerScope.detectTapGestures(onDoubleTap = SliderAction(state, 0))
    }
}
