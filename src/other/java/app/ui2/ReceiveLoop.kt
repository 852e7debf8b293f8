/*
 * Hands ActionLoop(2, null) to awaitPointerEventScope, which runs it over this pointer input's
 * events.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun ReceiveLoop(scope: PointerInputScope) {
    scope.awaitPointerEventScope(ActionLoop(2, null))
}
