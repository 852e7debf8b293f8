/*
 * Draws the layers side sheet and its dialogs over the Bible screen. It reads the layers and the
 * active layer from the view model and sends every change back through it. A full-screen backdrop
 * closes the sheet on a tap outside it, while the sheet itself absorbs taps. One remembered
 * integer chooses which dialog shows: editing holds the layer being renamed or deleted, and name
 * holds the text field's content. LayerRow draws one layer and hands rename and delete back to the
 * sheet, which opens the matching dialog.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.model.Layer
import app.bible.ui.getLocalizedString
import androidx.activity.compose.BackHandler

/**
 * The layers sheet over the Bible screen: the layers in list order, each with its colour, name,
 * show or hide, lock or unlock, rename and delete; a tap on a row selects the layer new marks go
 * on. "Add layer" and "Show only selected" below, as the code's layer list has them.
 */
@Composable
fun LayersSheet(viewModel: BibleViewModel) {
    // Closing only sets layersOpen in the view model to false.
    val close = { viewModel.layersOpen.value = false }
    // While this is composed, the system back gesture closes the sheet.
    BackHandler { close() }
    // 0 nothing, 1 naming a new layer, 2 renaming [editing], 3 confirming [editing]'s deletion.
    val dialog = remember { mutableStateOf(0) }
    // This is the layer a rename or delete dialog acts on. It stays set after a dialog closes, but
    // each opening sets it again.
    val editing = remember { mutableStateOf<Layer?>(null) }
    // The add and rename dialogs share this field: Add layer clears it, and rename preloads the
    // layer's current name.
    val name = remember { mutableStateOf("") }
    // A tap anywhere on the backdrop outside the sheet closes it.
    Box(Modifier.fillMaxSize().background(Color(0x44000000)).clickable(onClick = close)) {
        // The empty tap detector consumes taps on the sheet, so they never reach the backdrop's
        // clickable and close it.
        Surface(
            Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(420.dp).pointerInput(Unit) { detectTapGestures(onTap = {}) }.testTag("layersSheet"),
            tonalElevation = 6.dp,
            shadowElevation = 8.dp,
        ) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(getLocalizedString("Layers"), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                    IconButton(onClick = close, modifier = Modifier.testTag("closeLayers")) { Icon(Icons.Filled.Close, getLocalizedString("Close")) }
                }
                Text(
                    getLocalizedString("Layers are global: hiding a layer hides it on every page. New ink goes on the selected layer. Layers higher in this list draw on top."),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Weight 1 lets the list take the remaining height, which keeps the two buttons at
                // the bottom.
                LazyColumn(Modifier.weight(1f).padding(vertical = 8.dp)) {
                    // Rows are keyed by layer id, so each row keeps its place when layers are
                    // renamed, reordered or removed.
                    items(viewModel.layers, key = { it.id }) { layer ->
                        LayerRow(viewModel, layer, onRename = {
                            editing.value = layer
                            name.value = layer.name
                            dialog.value = 2
                        }, onDelete = {
                            editing.value = layer
                            dialog.value = 3
                        })
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = {
                        name.value = ""
                        dialog.value = 1
                    }, modifier = Modifier.testTag("addLayer")) { Text(getLocalizedString("Add layer")) }
                    // Every layer gets an explicit visibility call, the selected one included. For
                    // example, with layers 1, 2 and 3 and layer 2 selected, layers 1 and 3 are
                    // hidden and layer 2 is shown.
                    OutlinedButton(onClick = {
                        val current = viewModel.selectedLayerId()
                        for (id in viewModel.layers.map { it.id }) viewModel.setLayerVisible(id, id == current)
                    }, modifier = Modifier.testTag("showOnlySelected")) { Text(getLocalizedString("Show only selected")) }
                }
            }
        }
    }
    // The dialogs sit outside the Box, so they show over the sheet, and a value of 0 shows none.
    when (dialog.value) {
        // Add and rename share this dialog, and its title and Save action branch on dialog.value
        // again.
        1, 2 -> AlertDialog(
            onDismissRequest = { dialog.value = 0 },
            title = { Text(if (dialog.value == 1) getLocalizedString("Add layer") else getLocalizedString("Rename")) },
            text = {
                OutlinedTextField(
                    name.value, { name.value = it }, Modifier.testTag("layerName"), singleLine = true,
                    placeholder = { Text(getLocalizedString("New layer name, e.g. Sermon notes")) },
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    if (dialog.value == 1) {
                        // A blank name adds nothing, but the dialog still closes.
                        if (name.value.isNotBlank()) viewModel.addLayer(name.value)
                    } else {
                        // For a rename, the name goes to renameLayer exactly as typed.
                        editing.value?.let { viewModel.renameLayer(it.id, name.value) }
                    }
                    dialog.value = 0
                }, modifier = Modifier.testTag("saveLayer")) { Text(getLocalizedString("Save")) }
            },
            dismissButton = { TextButton(onClick = { dialog.value = 0 }) { Text(getLocalizedString("Cancel")) } },
        )
        // deleteLayer is called only from this confirmation's Delete button.
        3 -> AlertDialog(
            onDismissRequest = { dialog.value = 0 },
            title = { Text(getLocalizedString("Delete layer")) },
            text = { Text(getLocalizedString("Everything drawn on this layer, on every page, will be deleted. This can't be undone.")) },
            confirmButton = {
                TextButton(onClick = {
                    editing.value?.let { viewModel.deleteLayer(it.id) }
                    dialog.value = 0
                }, modifier = Modifier.testTag("confirmDeleteLayer")) { Text(getLocalizedString("Delete layer")) }
            },
            dismissButton = { TextButton(onClick = { dialog.value = 0 }) { Text(getLocalizedString("Cancel")) } },
        )
    }
}

/** One layer: selected (radio), colour, name (dimmed while hidden), show or hide, lock or unlock, rename, delete. */
@Composable
private fun LayerRow(viewModel: BibleViewModel, layer: Layer, onRename: () -> Unit, onDelete: () -> Unit) {
    // displayName is used for the shown text and for every test tag in the row, so the tags follow
    // the shown name.
    val name = layer.displayName()
    // Tapping the row or its radio button makes this the layer that new ink goes on.
    Row(
        Modifier.fillMaxWidth().clickable { viewModel.selectLayer(layer.id) }.padding(vertical = 2.dp).testTag("layer:$name"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row shows as selected when its id equals the view model's activeLayer value.
        RadioButton(selected = viewModel.activeLayer.longValue == layer.id, onClick = { viewModel.selectLayer(layer.id) })
        Box(Modifier.size(14.dp).clip(CircleShape).background(Color(layer.color)))
        Spacer(Modifier.width(10.dp))
        // A hidden layer stays in the list, dimmed to the outline colour, and a locked one gets
        // the localized " (locked)" suffix.
        Text(
            name + if (layer.locked) getLocalizedString(" (locked)") else "",
            modifier = Modifier.weight(1f),
            color = if (layer.visible) Color.Unspecified else MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.titleMedium,
        )
        // The icon shows the current state, while its spoken label names the action a tap will
        // take.
        IconButton(onClick = { viewModel.toggleLayerVisibility(layer.id) }, modifier = Modifier.testTag("layerVisible:$name")) {
            Icon(
                if (layer.visible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                if (layer.visible) getLocalizedString("Hide") else getLocalizedString("Show"),
            )
        }
        IconButton(onClick = { viewModel.toggleLayerLock(layer.id) }, modifier = Modifier.testTag("layerLock:$name")) {
            Icon(
                if (layer.locked) Icons.Filled.Lock else Icons.Filled.LockOpen,
                if (layer.locked) getLocalizedString("Unlock") else getLocalizedString("Lock"),
            )
        }
        IconButton(onClick = onRename, modifier = Modifier.testTag("renameLayer:$name")) { Icon(Icons.Filled.Edit, getLocalizedString("Rename")) }
        // Delete only opens the confirmation dialog, so nothing is removed here.
        IconButton(onClick = onDelete, modifier = Modifier.testTag("deleteLayer:$name")) { Icon(Icons.Filled.Delete, getLocalizedString("Delete layer")) }
    }
    // The divider follows each row inside the same lazy item.
    HorizontalDivider()
}
