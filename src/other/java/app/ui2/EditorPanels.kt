/*
 * Builds the editor's toolbar and floating trays as Compose functions that read from and call into
 * a shared BibleViewModel. EditorScaffold puts the toolbar bar in an elevated Surface, and the
 * private helpers build the pieces of that toolbar: the insert menu, the panel-layout menu, the
 * tool options menu, the sync indicator and the animated toggle buttons. Each helper keeps its own
 * menu or dialog state in remember. Each one reads view-model state again on every recomposition,
 * so its icon or tint follows the model. penColorTray and writingTray wrap their contents in
 * matching rounded, elevated surfaces that carry test tags.
 */
package app.ui2

import android.net.Uri
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.drawing.DrawTool
import app.insert.NameInsertDialog
import app.insert.SketchInsertDialog
import app.insert.VerseInsertDialog
import com.tortabex.app.ui.LocalAnimationsEnabled
import com.tortabex.app.ui.themedElevation

/**
 * The vector is built once, on first access, and is then reused; it is 24 by 24 with no paths
 * added.
 */
val lazyInstance: Lazy<ImageVector> = lazy {
  ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).build()
}

@Composable fun EditorScaffold(
    vm: BibleViewModel,
    onSearch: () -> Unit,
    onTextAndPage: () -> Unit,
    onSettings: () -> Unit,
    onPicker: () -> Unit,
) {
  // This is read once per recomposition and handed to the bar, so every button in the bar sees the
  // same value.
  val hasWork = vm.hasWork()
  Surface(tonalElevation = 3.dp, shadowElevation = themedElevation(6.dp)) {
    ToolButtonsBar(vm, hasWork, onSettings, onSearch, onTextAndPage, onPicker)
  }
}

@Composable private fun toolbarDivider() {
  VerticalDivider(Modifier.height(28.dp).padding(horizontal = 2.dp))
}

/** Insert button with its menu; a picked entry ("sketch", "name" or "verse") opens the matching dialog. */
@Composable private fun insertMenu(vm: BibleViewModel, onInsertImage: (Uri) -> Unit) {
  var expanded by remember { mutableStateOf(false) }
  var pendingInsert by remember { mutableStateOf<String?>(null) }
  // The dialog is composed alongside the menu rather than inside it, so it stays shown after the
  // menu closes; each dialog's dismiss callback sets the key back to null, which removes the
  // dialog, and a null or unknown key shows nothing.
  when (pendingInsert) {
    "sketch" -> SketchInsertDialog(vm, { pendingInsert = null })
    "name" -> NameInsertDialog(vm, { pendingInsert = null })
    "verse" -> VerseInsertDialog(vm, { pendingInsert = null })
  }
  Box {
    IconButton(onClick = { expanded = true }, modifier = Modifier.testTag("insert")) {
      Icon(Icons.Filled.Add, contentDescription = null)
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
      // Picking an entry only records the key; closing the menu is handled separately through
      // onDismiss.
      InsertMenuItems(vm, onInsertImage, onDismiss = { expanded = false }, onPick = { pendingInsert = it })
    }
  }
}

/** Panel layout button; its icon reflects the current pane arrangement. */
@Composable private fun layersPanel(vm: BibleViewModel) {
  var subOpen by remember { mutableStateOf(false) }
  val bright = vm.panelLayout().paneCount >= 2
  val hasLocal = vm.panelLayout().pinnedPane != null
  val scopeLocal = vm.isStackedSplit(vm.panelLayout())
  // The checks run in order, so a pinned pane wins over every other case; for example, with
  // paneCount 2, no pinned pane and a stacked split, the stacked icon is chosen.
  val icon = if (hasLocal) {
    pinnedPanelIcon.value
  } else if (!bright) {
    singlePanelIcon.value
  } else if (scopeLocal) {
    stackedPanelIcon.value
  } else {
    splitPanelIcon.value
  }
  Box {
    IconButton(onClick = { subOpen = true }, modifier = Modifier.testTag("panels")) {
      Icon(icon, contentDescription = null)
    }
    DropdownMenu(expanded = subOpen, onDismissRequest = { subOpen = false }) {
      // The same three flags that chose the icon are passed to the menu, so the icon and the menu
      // content describe the same layout.
      PanelsMenuContent(vm, bright, hasLocal, scopeLocal, onDismiss = { subOpen = false })
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable private fun sizeSelector(selected: Int, onSelect: (Int) -> Unit) {
  // Chip indexes 0, 1 and 2 map to S, M and L; a selected value outside that range leaves every
  // chip unmarked.
  listOf("S", "M", "L").forEachIndexed { index, label ->
    FilterChip(selected = selected == index, onClick = { onSelect(index) }, label = { Text(label) })
  }
}

@Composable fun penColorTray(vm: BibleViewModel, modifier: Modifier = Modifier) {
  Surface(
      modifier = modifier.testTag("sketchPenTray"),
      shape = RoundedCornerShape(20.dp),
      tonalElevation = 6.dp,
      shadowElevation = 8.dp,
  ) {
    PenTrayContent(vm)
  }
}

/** Round colour swatch; the selected one gets a thicker primary-coloured ring. */
@Composable private fun colorSwatch(color: Int, selected: Boolean, name: String, onClick: () -> Unit) {
  // The ring is drawn after the clip and the fill, so it sits on the circle's edge: 3 dp in the
  // primary colour when selected, otherwise 1 dp in the outline colour.
  Box(
      Modifier.size(30.dp)
          .clip(CircleShape)
          .background(Color(color))
          .border(
              if (selected) 3.dp else 1.dp,
              if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
              CircleShape,
          )
          .semantics {
            contentDescription = name
            // The parameter shadows the semantics property of the same name, so the property needs
            // this.selected.
            this.selected = selected
          }
          .clickable(onClick = onClick)
  )
}

/** Sync indicator: spinning while syncing, a warning on error, a check once a newer sync arrived. */
@Composable private fun syncStatusButton(vm: BibleViewModel, onSyncError: () -> Unit) {
  var justSynced by remember { mutableStateOf(false) }
  // The sync time seen on first composition is kept as a baseline, so a sync that was already
  // recorded on entry never shows the check.
  val initialSyncTime = remember { vm.lastSyncTime.longValue }
  LaunchedEffect(vm.lastSyncTime.longValue) {
    // The effect runs again each time lastSyncTime changes; once justSynced is true, nothing here
    // sets it back to false.
    if (vm.lastSyncTime.longValue != initialSyncTime) justSynced = true
  }
  // Syncing takes priority over an error, and an error over the check; when none of these applies,
  // the button is not composed at all.
  if (vm.isSyncing.value) {
    val transition = rememberInfiniteTransition(label = "sync")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = -360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "turn",
    )
    IconButton(onClick = { vm.openSyncStatus() }, modifier = Modifier.testTag("syncStatus")) {
      Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.rotate(rotation))
    }
  } else if (vm.syncError() != null) {
    // This is the only state that calls the caller's onSyncError instead of opening the sync
    // status.
    IconButton(onClick = onSyncError, modifier = Modifier.testTag("syncStatus")) {
      Icon(Icons.Filled.Warning, contentDescription = null)
    }
  } else if (justSynced) {
    IconButton(onClick = { vm.openSyncStatus() }, modifier = Modifier.testTag("syncStatus")) {
      Icon(Icons.Filled.Check, contentDescription = null)
    }
  }
}

@Composable private fun toolMenu(vm: BibleViewModel) {
  var expanded by remember { mutableStateOf(false) }
  val tool = vm.currentTool()
  // Selection tools have no options menu.
  if (tool == DrawTool.LASSO || tool == DrawTool.SELECT) return
  Box {
    val toolColor = when {
      // The pen's tint comes from its palette and colour index and the highlighter's from its
      // stored colour; any other tool gets the neutral surfaceVariant colour.
      tool == DrawTool.PEN -> Color(resolvePenColor(vm.penPalette(), vm.penColorIndex.intValue))
      tool == DrawTool.HIGHLIGHTER -> Color(vm.highlighterColor.intValue)
      else -> MaterialTheme.colorScheme.surfaceVariant
    }
    IconButton(onClick = { expanded = true }) {
      Icon(Icons.Filled.Edit, contentDescription = null, tint = toolColor)
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
      ToolPanelContent(tool, vm)
    }
  }
}

/** Toggle button whose selection highlight animates in behind the content. */
@Composable private fun toolOptions(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
  // Progress moves between 0 and 1; the spring with damping 0.55 is underdamped, so it can briefly
  // overshoot, and when animations are disabled snap jumps straight to the target.
  val progress by animateFloatAsState(
      targetValue = if (selected) 1f else 0f,
      animationSpec = if (LocalAnimationsEnabled.current) spring(dampingRatio = 0.55f, stiffness = 500f) else snap(),
      label = "tool",
  )
  val highlight = MaterialTheme.colorScheme.secondaryContainer
  IconToggleButton(
      checked = selected,
      onCheckedChange = { onClick() },
      modifier = Modifier.drawBehind { drawCircle(color = highlight, radius = size.minDimension / 2f * progress) },
      colors = IconButtonDefaults.iconToggleButtonColors(
          checkedContainerColor = Color.Transparent,
          checkedContentColor = MaterialTheme.colorScheme.onSecondaryContainer,
      ),
  ) {
    content()
  }
}

@Composable fun writingTray(vm: BibleViewModel, onInsertImage: (Uri) -> Unit, onLayers: () -> Unit, modifier: Modifier = Modifier) {
  // The writing tray uses the same shape and elevations as the pen tray, so the two look alike;
  // its contents also get the insert-image and layers callbacks.
  Surface(
      modifier = modifier.testTag("writingTray"),
      shape = RoundedCornerShape(20.dp),
      tonalElevation = 6.dp,
      shadowElevation = 8.dp,
  ) {
    WritingTrayContent(vm, onInsertImage, onLayers)
  }
}
