/*
 * Builds the Compose bar of open panel slots and the sheet and dialogs reached from it.
 * showTabsPager walks vm.tabs().current() and draws a chip (showPanelHeader) and then
 * showCloseButton for each slot. The active slot, meaning the first current slot while the model
 * reports one active, also gets its tools and the tab-count pill, which opens showTabsSheet. Each
 * composable keeps its own remembered flag or slot that opens a PanelPicker, sheet or dialog, and
 * the dismiss callback clears it again. isSlotActive is the shared test behind the chips, the
 * close controls and the sheet's check marks.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.text.Strings
import app.ui.icons.defaultPanelIcon
import app.ui.menu.PanelActionsMenu
import app.ui.sketch.PanelPicker
import com.tortabex.app.ui.scaledDp

/** CompositionLocal supplying the panel context read by [showTab]. */
val LocalPanelViewModel = compositionLocalOf { PanelContext() }

/** Dropdown menu listing the slots; picking one reports it and dismisses the menu. */
@Composable
private fun showSheet(
    vm: BibleViewModel,
    show: Boolean,
    onDismiss: () -> Unit,
    onHeaderTap: (TabSlot) -> Unit,
) {
    // The menu lists every TabSlot entry, not just the open ones. Its visibility comes only from
    // show, and a pick calls onHeaderTap before onDismiss, so the caller sees the choice before
    // the menu closes.
    DropdownMenu(expanded = show, onDismissRequest = onDismiss) {
        TabSlot.entries.forEach { slot ->
            DropdownMenuItem(
                text = { Text(slot.name) },
                onClick = {
                    onHeaderTap(slot)
                    onDismiss()
                },
            )
        }
    }
}

/** Tools of the active slot: the optional tool button, then the actions menu. */
@Composable
fun showTab(vm: BibleViewModel) {
    // The tool button reads its state from LocalPanelViewModel. With no provider above it,
    // compositionLocalOf falls back to a fresh PanelContext().
    if (vm.showsToolButton()) {
        PanelToolButton(vm, LocalPanelViewModel.current.state)
    }
    PanelActionsMenu(vm)
}

/** The slot's right edge: the active slot's tools and tab count, then a close button when more than one tab or page is open. */
@Composable
fun showCloseButton(vm: BibleViewModel, slot: TabSlot) {
    // Only a slot equal to the first current slot gets the tools and the tab count. Every other
    // chip shows at most a close button.
    if (vm.isSlotActive(slot)) {
        showTab(vm)
        showTabCount(vm)
    }
    // The close button does not depend on which slot is active. With one tab and one page it is
    // hidden; with two tabs, or with two pages, every slot shows one.
    val hasDeck = vm.tabs().size > 1 || vm.pages.size > 1
    if (hasDeck) {
        IconButton(
            onClick = { vm.closeSlot(slot) },
            modifier = Modifier.testTag("closePanel"),
        ) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
        }
    }
}

/** Row: icon · title · subtitle under [tag] / click [onClick], with a check mark when [selected]. */
@Composable
fun showTaggedRow(
    text: String,
    tag: String,
    icon: ImageVector?,
    subtitle: String? = null,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // Clipping comes before clickable so the ripple follows the rounded corners. The padding comes
    // after clickable so the touch area includes it.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 9.dp).testTag(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon no space is reserved, and the title starts at the row's padded edge.
        if (icon != null) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp).size(20.dp),
                tint = if (selected) colors.primary else colors.outline,
            )
        }
        // The weight makes the text column take the leftover width, which pushes the check mark to
        // the far right. Long titles are cut to one ellipsized line.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text,
                color = if (selected) colors.primary else colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = colors.outline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The check mark carries a localized content description, so selection is announced and
        // not shown by colour alone.
        if (selected) {
            Icon(Icons.Filled.Check, contentDescription = Strings.of("Showing"), tint = colors.primary)
        }
    }
}

/** The tab-count pill: tap opens the tabs sheet. */
@Composable
fun showTabCount(vm: BibleViewModel) {
    // The sheet flag belongs to this pill. showTabsSheet clears it through the callback it is
    // given.
    var showSheet by remember { mutableStateOf(false) }
    if (showSheet) {
        showTabsSheet(vm) { showSheet = false }
    }
    val colors = MaterialTheme.colorScheme
    // The outer 40dp box is the tap target, and the inner 22dp bordered box draws the number. Both
    // the number and the spoken label use pages.size, not tabs(); with 3 pages it reads "3 tabs".
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).clickable { showSheet = true }
            .semantics { contentDescription = "${vm.pages.size} tabs" }
            .testTag("tabCount"),
    ) {
        Box(
            modifier = Modifier.size(22.dp).border(1.8.dp, colors.onSurface, RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(vm.pages.size.toString(), color = colors.onSurface, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** The elevated bar holding the open slots; its add button opens the picker for a free slot. */
@Composable
fun showTabsPager(vm: BibleViewModel) {
    // A null value means no picker is open. The add button sets it, and the picker's dismiss
    // callback resets it.
    var pickerSlot by remember { mutableStateOf<TabSlot?>(null) }
    // The delegated var is copied to a local val so the null check can smart-cast it.
    val slot = pickerSlot
    if (slot != null) {
        PanelPicker(vm, slot, true, onDismiss = { pickerSlot = null })
    }
    Surface(tonalElevation = 3.dp, shadowElevation = scaledDp(4)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Chips appear in the order of current(), and each one is followed directly by its own
            // close and tool controls.
            vm.tabs().current().forEach { openSlot ->
                showPanelHeader(vm, openSlot)
                showCloseButton(vm, openSlot)
            }
            // The picker opens for whatever nextFreeSlot returns. A null result leaves pickerSlot
            // null, so nothing opens.
            IconButton(onClick = { pickerSlot = vm.nextFreeSlot() }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}

/** The tabs sheet; editing a slot replaces the sheet with the panel picker, and closing all asks first. */
@Composable
fun showTabsSheet(vm: BibleViewModel, onDismiss: () -> Unit) {
    var confirmCloseAll by remember { mutableStateOf(false) }
    var editSlot by remember { mutableStateOf<TabSlot?>(null) }
    val slot = editSlot
    // While a slot is being edited, the picker takes the sheet's place, and the return skips both
    // the dialog and the sheet. Dismissing the picker also calls onDismiss, so the sheet does not
    // come back afterwards.
    if (slot != null) {
        PanelPicker(vm, slot, true, onDismiss = {
            editSlot = null
            onDismiss()
        })
        return
    }
    // The dialog is drawn on top of the sheet. Confirm clears the flag, closes all tabs and then
    // dismisses the sheet. Cancel or an outside tap only clears the flag.
    if (confirmCloseAll) {
        AlertDialog(
            onDismissRequest = { confirmCloseAll = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmCloseAll = false
                    vm.closeAllTabs()
                    onDismiss()
                }) {
                    Text("Close all")
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmCloseAll = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Close all tabs?") },
            text = { Text("All open tabs will be closed.") },
        )
    }
    // Tapping a slot row stores it in editSlot, and the next recomposition takes the picker branch
    // above.
    TaggedSheet(Strings.of("Tabs"), onDismiss, "tabsSheet") {
        vm.tabs().current().forEach { openSlot ->
            showTaggedRow(
                text = openSlot.name,
                tag = "tabRow",
                icon = PanelKind.of(vm, openSlot)?.icon,
                selected = vm.isSlotActive(openSlot),
                onClick = { editSlot = openSlot },
            )
        }
        // The close-all row never shows as selected. Tapping it only raises the confirmation, and
        // the tabs close only after the user confirms.
        showTaggedRow(
            text = "Close all tabs",
            tag = "closeAllTabs",
            icon = Icons.Filled.Close,
            onClick = { confirmCloseAll = true },
        )
    }
}

/** A slot's chip: its panel icon and a dropdown arrow; tapping it opens the panel picker when the slot is active. */
@Composable
fun showPanelHeader(
    vm: BibleViewModel,
    slot: TabSlot,
    icon: ImageVector = PanelKind.of(vm, slot)?.icon ?: defaultPanelIcon,
) {
    val colors = MaterialTheme.colorScheme
    // Each chip keeps its own picker flag, so opening one chip's picker leaves the others alone.
    var showPicker by remember { mutableStateOf(false) }
    if (showPicker) {
        PanelPicker(vm, slot, onDismiss = { showPicker = false })
    }
    Row(
        modifier = Modifier.padding(horizontal = 4.dp).clip(RoundedCornerShape(8.dp))
            .background(colors.surfaceContainerLow)
            .clickable {
                // The first tap on an inactive chip only selects its slot. A second tap, when the
                // slot is now active, opens its picker.
                if (vm.isSlotActive(slot)) showPicker = true else vm.selectSlot(slot)
            }
            .padding(start = 6.dp, top = 5.dp, end = 2.dp, bottom = 5.dp)
            .semantics { role = Role.Button }
            .testTag("panelView"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon comes from the default parameter: the slot's PanelKind icon, or
        // defaultPanelIcon when PanelKind.of gives null.
        Icon(icon, contentDescription = null, modifier = Modifier.size(19.dp), tint = colors.primary)
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.primary)
    }
}

/** True when a slot is active and [slot] is the first of the current slots. */
fun BibleViewModel.isSlotActive(slot: TabSlot): Boolean =
    hasActiveSlot() && tabs().current().firstOrNull() == slot
