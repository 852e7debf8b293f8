/*
 * Handles pointer input for the reader canvas in an endless loop over pointer events. A
 * secondary-button press on a draggable spot hands the first change to trackDrag. A non-zero
 * scroll either zooms around the pointer or pans by the scaled delta, depending on the keyboard
 * modifiers. Every acted-on event first notes an interaction for the current page key on the
 * reader.
 */
package app.verse

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Offset as offsetOf
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isShiftPressed

class PointerScrollHandler(private val state: ReaderCanvas, private val sensitivity: Float) {
    // Reads pointer events on the canvas: a press with button bits 0x42 may start a drag,
    // scroll events pan the canvas or, with modifier bit 0x1000, zoom it.
    suspend fun run(scope: AwaitPointerEventScope) {
        // The loop has no exit, so it ends only when an exception such as cancellation leaves run.
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main) as PointerEvent
            val isPress = event.type == PointerEventType.Press
            val canvas = state
            val changes = event.changes
            val reader = canvas.reader
            // Presses with other buttons, and any other event types, are ignored. The interaction
            // is noted even when the position is not draggable, but the change is consumed only
            // when it is.
            if (isPress && event.buttons.isSecondaryPressed) {
                val change = (changes as List<*>).firstOrNull() as PointerInputChange?
                if (change != null) {
                    reader.noteInteraction(canvas.pageKey)
                    if (canvas.isDraggable(change.position)) {
                        change.consume()
                        trackDrag(scope, change, canvas)
                    }
                }
            } else if (event.type == PointerEventType.Scroll) {
                val change = (changes as List<*>).firstOrNull() as PointerInputChange?
                if (change != null) {
                    val delta = change.scrollDelta
                    // A zero scroll delta notes no interaction and leaves the change unconsumed.
                    if (delta != Offset.Zero) {
                        reader.noteInteraction(canvas.pageKey)
                        val modifiers = event.keyboardModifiers
                        if (modifiers.isCtrlPressed) {
                            // Zoom by a fixed step per event, direction taken from the vertical delta.
                            val factor = if (delta.y < 0f) 1.1f else 0.9090909f
                            canvas.transform(change.position, Offset.Zero, factor)
                        } else {
                            // With modifier bit 1 and no horizontal delta, the vertical delta pans horizontally.
                            val shift = modifiers.isShiftPressed
                            // Deltas are negated and scaled. With sensitivity 2, shift and delta
                            // (0, 3) give pan (-6, 0), while no shift and delta (1, 3) give (-2,
                            // -6).
                            val pan = if (shift && delta.x == 0f) {
                                offsetOf(-delta.y * sensitivity, 0f)
                            } else {
                                offsetOf(-delta.x * sensitivity, -delta.y * sensitivity)
                            }
                            canvas.transform(change.position, pan, 1f)
                        }
                        change.consume()
                    }
                }
            }
        }
    }
}
