/*
 * Runs PanelGestureHandler for the given PanelState inside a Compose pointer input scope through
 * handleGestures.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope
import app.input.handleGestures

class StateCollectorJob(val owner: PanelState) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val flowUpdater = PanelGestureHandler(owner)
        scope.handleGestures(flowUpdater)
    }
}
