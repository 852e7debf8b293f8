/*
 * Watches pointer events without consuming them. For stylus or eraser input it updates two pieces
 * of shared state: the pen's hover position and whether erasing is active.
 */
package app.ui2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import app.bible.model.Mode

internal class GestureEventCollector(private val viewModel: PageTouchController, private val prefs: ViewModelActions) {
    suspend fun collect(scope: AwaitPointerEventScope) {
        // The loop ends only when the surrounding coroutine is cancelled.
        while (true) {
            // The Initial pass sees each event before child elements handle it.
            val event = scope.awaitPointerEvent(PointerEventPass.Initial)
            event.changes.firstOrNull()?.let {
                if (it.type == PointerType.Stylus || it.type == PointerType.Eraser) {
                    // Hover position of a pen that is near the screen but not touching it.
                    viewModel.regionState.value =
                        if (event.type != PointerEventType.Exit && !it.pressed) it.position else null
                    // True for an eraser-tip pointer, or for a stylus when drawing is enabled and
                    // the selected draw tool is ERASER.
                    viewModel.selectionState.value =
                        it.type == PointerType.Eraser || DrawingConfig.enabled && prefs.settings.drawTool() == Mode.ERASER
                }
            }
        }
    }
}
