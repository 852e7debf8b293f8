/*
 * Runs one view-model operation for the given name, picked by the action code. The operations are
 * toggling the selected or expanded name, starting an A–Z search for it, removing or opening its
 * named selection, showing its layers, or launching UidTask in viewModelScope for any other code.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.text.formatMessage
import kotlinx.coroutines.launch

class PageActionCallback(val viewModel: BibleViewModel, val name: String, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            5 -> {
                val current = viewModel.selectedName()
                // Reads selectedName() but writes selectedNameState. Choosing the current name
                // again sets null, and any other value, null included, is replaced by name.
                viewModel.selectedNameState.value = if (current == name) null else name
            }
            4 -> {
                val current = viewModel.expandedName.value
                viewModel.expandedName.value = if (current == name) null else name
            }
            3 -> {
                viewModel.setSelectedItem(null)
                viewModel.resetFilters()
                viewModel.setQuery(name)
                viewModel.setSortOrder(SortOrder.AZ)
            }
            1 -> {
                viewModel.namedSelections.remove(name)
                viewModel.saveNamedSelections()
            }
            2 -> {
                viewModel.openNamed(name, false)
            }
            0 -> {
                // Shows exactly the layers that belong to the named selection.
                viewModel.namedSelections[name]?.also { selection ->
                    for (id in viewModel.layers.map { layer -> layer.id }) viewModel.setLayerVisible(id, selection.contains(id))
                    // A name missing from namedSelections changes no layer and shows no message.
                    viewModel.showMessage(formatMessage("Showing “{0}”.", name))
                }
            }
            else -> viewModel.viewModelScope.launch(block = UidTask(viewModel, name, null))
        }
        return Unit
    }
}
