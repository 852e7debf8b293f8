/*
 * Suspends until the next pointer event reaches the Main pass and returns it, for use inside
 * awaitPointerEventScope.
 */
package app.ui2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

internal class SwitchToMainCoroutine {
    suspend operator fun invoke(scope: AwaitPointerEventScope): PointerEvent {
        return scope.awaitPointerEvent(PointerEventPass.Main)
    }
}
