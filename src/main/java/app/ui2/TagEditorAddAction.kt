package app.ui2

import androidx.compose.runtime.MutableState

// Reference to TagEditor's add(), used as the click action of its add button.
class TagEditorAddAction(
    val tagsState: MutableState<List<String>>,
    val inputState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Every click adds using the same two states held here.
        add(tagsState, inputState)
    }
}
