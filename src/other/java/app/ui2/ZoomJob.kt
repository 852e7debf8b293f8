/*
 * Hands ScrollGestureCollector a 64 dp threshold converted to pixels, e.g. 160 px at density 2.5.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope

class ZoomJob(private val controller: PageTouchController) {
    suspend fun run(scope: PointerInputScope) {
        val threshold = scope.density * 64
        scope.awaitPointerEventScope(ScrollGestureCollector(controller, threshold, null))
    }
}
