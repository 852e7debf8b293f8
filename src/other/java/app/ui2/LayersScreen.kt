/*
 * Draws the layers sheet: a header with help text, a row of three view-model actions, a scrollable
 * row of saved-view chips with a new-view button, the layer list, and a name field with a save
 * button. Click handlers are small action objects wrapped in remember, so each is rebuilt only
 * when its keys change rather than on every recomposition. The MutableState parameters are shared
 * with those actions and the list content. The screen itself reads only selectedTitle.
 */
package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LayersScreen(
    onDismiss: () -> Unit,
    viewModel: BibleViewModel,
    onLayerSelected: (String) -> Unit,
    selectedLayer: MutableState<String>,
    layerNames: MutableState<List<String>>,
    hiddenLayers: MutableState<List<String>>,
    layerOrder: MutableState<List<String>>,
    visibleLayers: MutableState<List<String>>,
    selectedTitle: MutableState<String>
) {
    // Used only as the padding and spacing unit for the rows below.
    val fontSize = 8.dp
    Column {
        SheetHeader(getLocalizedString("Layers"), onDismiss, helpTopic = "Layers")
        Text(
            getLocalizedString("Layers are global: hiding a layer hides it on every page. New ink goes on the selected layer. Layers higher in this list draw on top."),
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier.padding(vertical = fontSize),
            horizontalArrangement = Arrangement.spacedBy(fontSize)
        ) {
            // Codes 11, 12 and 13 choose which ViewModelAction behaviour runs; each handler is
            // kept until viewModel changes.
            TextButton(
                onClick = remember(viewModel) { ViewModelAction(viewModel, 11) },
                content = LayersScreenLabels.firstLayerActionLabel
            )
            TextButton(
                onClick = remember(viewModel) { ViewModelAction(viewModel, 12) },
                content = LayersScreenLabels.secondLayerActionLabel
            )
            TextButton(
                onClick = remember(viewModel) { ViewModelAction(viewModel, 13) },
                content = LayersScreenLabels.thirdLayerActionLabel
            )
        }
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(bottom = fontSize),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(getLocalizedString("Views:"), style = MaterialTheme.typography.labelLarge)
            // Draws one chip per saved view name, looping over a toList copy, with each handler
            // keyed by its name.
            for (name in viewModel.savedViews.names.toList()) {
                AssistChip(
                    onClick = remember(viewModel, name) { ViewChipAction(viewModel, name, 0) },
                    label = { Text(name) },
                    trailingIcon = { DeleteViewButton(viewModel, name) }
                )
            }
            // remember without keys builds this action once and keeps the selectedLayer and
            // layerNames states from the first composition.
            OutlinedButton(
                onClick = remember { StatePairAction(selectedLayer, layerNames, 2) },
                content = LayersScreenLabels.newViewLabel
            )
        }
        // weight(1f) gives the list whatever height the header rows and the bottom row leave.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = remember(viewModel, onLayerSelected) {
                // Keyed on viewModel and onLayerSelected only, so the state holders used are those
                // captured when this content was built.
                LayerListContent(viewModel, hiddenLayers, layerOrder, onLayerSelected, visibleLayers)
            }
        )
        Row(
            modifier = Modifier.padding(top = fontSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field shows and edits selectedTitle, which is also handed to the save action.
            OutlinedTextField(
                value = selectedTitle.value,
                onValueChange = remember { StateUpdater(selectedTitle, 17) },
                modifier = Modifier.weight(1f),
                placeholder = LayersScreenLabels.viewNamePlaceholder,
                singleLine = true
            )
            Spacer(modifier = Modifier.width(fontSize))
            Button(
                onClick = remember(viewModel) { SaveViewAction(viewModel, selectedTitle, 6) },
                content = LayersScreenLabels.saveViewLabel
            )
        }
    }
}
