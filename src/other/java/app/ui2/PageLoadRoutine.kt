/*
 * Waits for taps in the given pointer scope and passes each tap position, with the held items and
 * state, to handleTap while run stays suspended.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.ArrayList

class PageLoadRoutine(
    private val items: ArrayList<*>,
    private val state: MutableState<*>,
) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { position -> handleTap(scope, items, state, position) })
    }
}
