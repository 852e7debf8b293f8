/*
 * An endless pointer loop for a chapter list. A press with the secondary button selects the
 * pointer of the first change and starts dragGesture. A non-zero wheel delta zooms when Ctrl is
 * held and pans otherwise, and Shift turns a purely vertical wheel into horizontal panning. Each
 * handled event first pushes the list's selectedId into the view model and then consumes its
 * change.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isShiftPressed

suspend fun ScrollGestureCollector(chapterList: ChapterList, sensitivity: Float, scope: AwaitPointerEventScope): Nothing {
    while (true) {
        val next = scope.awaitPointerEvent(PointerEventPass.Main)
        val secondaryDown = next.type == PointerEventType.Press
        val ch = next.changes
        val view = chapterList.viewModel
        if (secondaryDown && next.buttons.isSecondaryPressed) {
            val c = ch.firstOrNull()
            if (c != null) {
                view.setSelectedId(chapterList.selectedId)
                // dragGesture runs only when setSelectedIdIfAllowed accepts the pointer id;
                // otherwise the press stays unconsumed.
                if (chapterList.setSelectedIdIfAllowed(c.id)) {
                    c.consume()
                    dragGesture(scope, c, chapterList)
                }
            }
        } else if (next.type == PointerEventType.Scroll) {
            val c1 = ch.firstOrNull()
            if (c1 != null) {
                val delta = c1.scrollDelta
                if (delta != Offset.Zero) {
                    view.setSelectedId(chapterList.selectedId)
                    val modifiers = next.keyboardModifiers
                    if (modifiers.isCtrlPressed) {
                        // Ctrl + wheel zooms in or out
                        val n = if (delta.y < 0f) 1.1f else 0.9090909f
                        chapterList.scrollOffsetBy(c1.id, Offset.Zero, n)
                    } else {
                        // Shift + vertical wheel pans horizontally
                        val horizontal = modifiers.isShiftPressed && delta.x == 0f
                        val pan = if (horizontal) {
                            Offset(-delta.y * sensitivity, 0f)
                        } else
                            Offset(-delta.x * sensitivity, -delta.y * sensitivity)
                        chapterList.scrollOffsetBy(c1.id, pan, 1.0f)
                    }
                    c1.consume()
                }
            }
        }
    }
}
