/*
 * Resets the view model's selection: clears it, then nulls the selected, selected-item and pending
 * states.
 */
package app.ui2

class BackAction(
    private val viewModel: BibleViewModel,
    private val step: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSelection(null)
        viewModel.selectedState.value = null
        viewModel.selectedItemState.value = null
        viewModel.pendingState.value = null
    }
}
