package app.ui2

import androidx.compose.runtime.MutableState

class NoteGroupCallback(
    private val viewModel: BibleViewModel,
    private val groupId: String,
    private val dialogState: MutableState<Any?>,
    private val kind: Int
) : (String?) -> Unit {
    /**
     * kind 0 renames the group, any other kind records a move. A null value changes nothing but
     * still closes the dialog.
     */
    override fun invoke(value: String?) {
        if (kind == 0) {
            if (value != null) {
                // A blank name removes the custom group name
                val names = viewModel.noteGroupNames
                names.value = if (value.isBlank()) {
                    names.value - groupId
                } else {
                    // Names are stored trimmed, and a repeated groupId replaces its old entry.
                    names.value + (groupId to value.trim())
                }
                // The whole map is saved after each change.
                viewModel.saveMap("noteGroupNames", names.value)
                // Usage analytics is not in the build yet: UsageTracker.instance.trackFeature("Notes group changed")
            }
            dialogState.value = null
        } else {
            if (value != null) {
                val moves = viewModel.noteGroupMoves
                // The move target is stored as given, without trimming or a blank check.
                moves.value = moves.value + (groupId to value)
                viewModel.saveMap("noteGroupMoves", moves.value)
                // Usage analytics is not in the build yet: UsageTracker.instance.trackFeature("Notes group changed")
            }
            dialogState.value = null
        }
    }
}
