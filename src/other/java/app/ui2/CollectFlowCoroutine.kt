/*
 * Runs pointer input for a ViewportState by entering an awaitPointerEventScope with an EventScope
 * built on that owner.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope

private class CollectFlowCoroutine(
    private val owner: ViewportState,
) {

    suspend operator fun invoke(flowScope: PointerInputScope) {
        val eventScope = EventScope(owner = owner)
        flowScope.awaitPointerEventScope(eventScope)
    }
}
