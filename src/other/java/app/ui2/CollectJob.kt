package app.ui2

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.bible.model.Anchor
import app.dispatch.DispatchLambda

/** Pointer input block that forwards drag start, end and movement to handlers bound to [repo]. */
internal class CollectJob(
    val repo: ChapterList,
    private val vm: Anchor,
) {
    /**
     * Suspends for the whole life of the pointer input, because the gesture detector waits for one
     * drag after another.
     */
    suspend fun collect(scope: PointerInputScope) {
        // Start and end share the repo and differ only by kind, 0 and 1.
        val onDragStart = DragHandler(repo, 0)
        val onDragEnd = DragHandler(repo, 1)
        val onDrag = DispatchLambda(repo, 1, vm)
        scope.detectHorizontalDragGestures(
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onHorizontalDrag = onDrag,
        )
    }
}
