package app.ui2

import app.bible.KeyedFunction
import app.bible.model.Layer

// Keyboard action: renames the layer when the typed name isn't blank, then clears the pending state.
class KeyboardDoneAction(
    val viewModel    : BibleViewModel,
    val pageRef      : Layer,
    val nameState    : androidx.compose.runtime.MutableState<Any?>,
    val pendingState : androidx.compose.runtime.MutableState<Any?>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val layer = pageRef
        val name  = nameState.value as String
        val model = viewModel
        // A blank or whitespace-only name leaves the layer unchanged. The pending state is cleared
        // in either case, so the edit closes.
        if (!name.isBlank()) {
            model.editLayer(layer.id, KeyedFunction(name, 6))
        }
        pendingState.value = null
        return Unit
    }
}
