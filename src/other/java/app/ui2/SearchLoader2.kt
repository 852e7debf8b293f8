/*
 * Routes gestures in a pointer input scope: double taps go to a handler over the viewport state,
 * single taps to an action over the results and target.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SearchLoader2(private val source: ViewportState, private val results: ArrayList<Any?>, private val target: MutableState<Any?>) {
    /**
     * Suspends while detectTapGestures keeps listening, so load returns only when the pointer
     * input is cancelled.
     */
    suspend fun load(scope: PointerInputScope) {
        val handler = SliderHandler(source, 2)
        val selectAction = SelectItemAction(results, target, scope)
        // Handler and selection action share the scope passed to load.
        scope.detectTapGestures(onDoubleTap = handler, onTap = selectAction)
    }
}
