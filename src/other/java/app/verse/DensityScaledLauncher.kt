/*
 * Installs a drag-gesture detector on a pointer input scope. Start, end, cancel and drag callbacks
 * are wired to handlers that share the loading state and one object created per invocation.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.IndexedAction

/** Detects drags; the drag callbacks share one captured reference, and onDrag gets a 96dp threshold in pixels. */
internal class DensityScaledLauncher(
    private val loading: MutableState<Boolean>,
    private val viewModel: BibleViewModel,
    private val version: ReadingProgress,
    private val errorState: MutableState<String?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        // Created once per invocation, so every drag detected in this scope sees the same
        // instance.
        val shared = kotlin.jvm.internal.C_2()
        // 96dp converted to pixels; at density 2.5 the threshold is 240px.
        val threshold = p1.density * 96
        p1.detectDragGestures(
            onDragStart = IndexedAction(shared, 7, loading),
            onDragEnd = SwipeEndHandler(shared, viewModel, version, errorState, loading),
            onDragCancel = StateAction(loading, 24),
            onDrag = SwipeDragHandler(shared, viewModel, version, threshold, loading),
        )
    }
}
