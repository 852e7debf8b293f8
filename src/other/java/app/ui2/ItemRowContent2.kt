/*
 * Builds one LazyColumn row, and the secondary constructor used picks the variant. Variant 0
 * delegates a route stop to CanvasRenderer.RouteStopRow through four callbacks. Variant 1 lays out
 * a layer row: a selection radio, a color dot, the name or an inline rename field, visibility and
 * lock toggles, and an overflow menu. The caller owns editingId, editedName and pendingAction and
 * shares them between rows, and each row reports edit mode and pending actions by writing to them.
 * Since items is untyped, Content casts each entry according to the variant.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.bible.model.Layer
import app.bible.ui.getLocalizedString as localized
import com.tortabex.app.ui.FrostedDropdownMenu

/**
 * Content of one list row: variant 0 shows a stop of the route being drawn,
 * variant 1 shows a map layer with its controls.
 */
class ItemRowContent2 private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val route: RouteDraft?,
    private val repository: BibleViewModel,
    private val editingId: MutableState<Long?>,
    private val editedName: MutableState<String>,
    private val pendingAction: MutableState<Any?>,
    private val onLayerAction: ((Layer) -> Unit)?
) {

    /**
     * Route-stop variant: the route is required and onLayerAction stays null.
     */
    constructor(
        items: List<RouteStop>,
        route: RouteDraft,
        repository: BibleViewModel,
        editingId: MutableState<Long?>,
        editedName: MutableState<String>,
        pendingAction: MutableState<Any?>
    ) : this(0, items, route, repository, editingId, editedName, pendingAction, null)

    /**
     * Layer variant: the route stays null. Note that onLayerAction comes before pendingAction
     * here, unlike the primary constructor.
     */
    constructor(
        items: List<Layer>,
        repository: BibleViewModel,
        editingId: MutableState<Long?>,
        editedName: MutableState<String>,
        onLayerAction: (Layer) -> Unit,
        pendingAction: MutableState<Any?>
    ) : this(1, items, null, repository, editingId, editedName, pendingAction, onLayerAction)

    /**
     * Extension on LazyItemScope so it can be called inside a lazy items block, and index must be
     * valid for items.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {

        if (variant == 0) {
            val stop = items[index] as RouteStop
            // Cannot fail in variant 0, because that constructor only accepts a non-null route.
            val route = route!!
            // Only the last stop of an open route can close it.
            val isLast = index == route.stops.lastIndex && !route.isClosed()
            // With no keys, the first lambda is kept across recompositions. The id it receives
            // becomes the row being edited, and null ends editing.
            val onSelect: (Long?) -> Unit = remember { { editingId.value = it } }
            // Keyed on route and index so the label copied into editedName always comes from this
            // row's current stop.
            val onEdit: () -> Unit = remember(route, index) { { editedName.value = route.stops[index].label } }
            // Rows other than the last one of an open route pass null instead of a close action.
            val onClose: (() -> Unit)? = if (isLast) {
                remember(route) { { route.close() } }
            } else {
                null
            }
            // In this variant pendingAction holds the stop's Int index, since the shared state is
            // typed Any?.
            val onPick: () -> Unit = remember(index) { { pendingAction.value = index } }
            CanvasRenderer.RouteStopRow(repository, stop, onSelect, onEdit, onClose, onPick)
        } else {
            val layer = items[index] as Layer
            // Tapping anywhere on the row or on the radio selects the same layer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { repository.selectLayer(layer.id) }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = repository.activeLayerId.longValue == layer.id,
                    onClick = { repository.selectLayer(layer.id) }
                )
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(Color(layer.color))
                )
                Spacer(modifier = Modifier.width(10.dp))
                val editing = editingId.value
                // Shows the plain label unless this exact layer is the one being edited.
                if (editing == null || editing != layer.id) {
                    // Example with untranslated strings: a locked layer "Rivers" at opacity 0.5
                    // reads "Rivers  (locked)  · 50%". The percent is truncated, so 0.987 shows
                    // 98%, and from 0.999 upward the suffix is dropped.
                    val label = if (layer.locked) localized("  (locked)") else ""
                    val suffix =
                        if (layer.opacity < 0.999f) localized("  \u00b7 {0}%", (layer.opacity * 100).toInt()) else ""
                    // Hidden layers are drawn in the theme's outline color.
                    Text(
                        text = layer.name + label + suffix,
                        modifier = Modifier.weight(1f, true),
                        color = if (layer.visible) Color.Unspecified else MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.titleMedium
                    )
                } else {
                    // The Done key and the check button both commit the rename and then clear
                    // editingId, which turns the row back into plain text.
                    OutlinedTextField(
                        value = editedName.value,
                        onValueChange = { editedName.value = it },
                        modifier = Modifier.weight(1f, true),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            repository.renameLayer(layer.id, editedName.value)
                            editingId.value = null
                        }),
                        singleLine = true
                    )
                    TextButton(onClick = {
                        repository.renameLayer(layer.id, editedName.value)
                        editingId.value = null
                    }) {
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                }
                IconButton(onClick = { repository.toggleLayerVisibility(layer.id) }) {
                    Icon(
                        if (layer.visible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null
                    )
                }
                IconButton(onClick = { repository.toggleLayerLock(layer.id) }) {
                    Icon(
                        if (layer.locked) Icons.Filled.Lock else Icons.Filled.LockOpen,
                        contentDescription = null
                    )
                }
                // Each row keeps its own open flag for its overflow menu.
                val menuOpen = remember { mutableStateOf(false) }
                Box {
                    IconButton(onClick = { menuOpen.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    FrostedDropdownMenu(menuOpen.value, { menuOpen.value = false }, null, DpOffset.Zero) {
                        // The non-null assertion holds because the layer constructor always
                        // supplies onLayerAction. The menu also receives the shared states so that
                        // its items can change them.
                        LayerMenuItems(
                            repository,
                            layer,
                            onLayerAction!!,
                            editingId,
                            editedName,
                            menuOpen,
                            pendingAction
                        )
                    }
                }
            }
            // A divider follows each layer row, while stop rows get none.
            HorizontalDivider()
        }
    }
}
