/*
 * Renders one small tool-panel piece, chosen by the integer kind given at construction, reading
 * its state from the shared BibleViewModel and sending user actions back to it. The invoke
 * operator is the only entry point and dispatches on kind; each private composable reads
 * view-model state while it composes. The pieces share no state of their own, so several instances
 * can exist side by side. One piece reuses another: the writing-sounds toggle nests a kind-0
 * instance to show the volume slider.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.model.DrawTool
import app.bible.ui.localized
import app.bible.ui.swapRightIcon
import app.icons.arrows.swapLeftIcon
import app.icons.check.checkIcon
import app.icons.layers.layersIcon

/** Tool panel pieces; [kind] selects which one is shown. */
class ToolPanelContent(private val kind: Int, private val vm: BibleViewModel) {
    @Composable
    operator fun invoke() {
        // Every kind outside 0 to 6, negative values included, falls through to the download
        // status.
        when (kind) {
            0 -> SoundVolumeSection()
            1 -> WritingSounds()
            2 -> SwapPlacesButton()
            3 -> FollowButton()
            4 -> AaLabel()
            5 -> PenColours()
            6 -> LayersButton()
            else -> DownloadStatus()
        }
    }

    @Composable
    private fun SoundVolumeSection() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = localized("Sound volume"),
                modifier = Modifier.width(170.dp),
            )
            // The slider keeps no local value: it shows vm.soundVolume on every recomposition, so
            // a drag only moves the thumb once updateSoundVolume changes that state. With no
            // valueRange given, Material3 limits the value to 0 to 1.
            Slider(
                value = vm.soundVolume.floatValue,
                onValueChange = { vm.updateSoundVolume(it) },
                modifier = Modifier.weight(1f).testTag("soundVolume"),
            )
        }
    }

    @Composable
    private fun WritingSounds() {
        settingsToggle(
            localized("Writing sounds"),
            localized("A soft pen-on-paper sound as you write"),
            vm.writingSoundsEnabled(),
            { vm.setWritingSoundsEnabled(it) },
        )
        // The volume row is shown only while writing sounds are enabled, so turning the toggle off
        // hides it.
        if (vm.writingSoundsEnabled()) {
            settingsItem(arrayOf(localized("Sound volume"), localized("writing sounds"))) {
                // Builds a new kind-0 panel and invokes it at once, which reuses the volume slider
                // instead of repeating its layout.
                ToolPanelContent(0, vm)()
            }
        }
    }

    @Composable
    private fun SwapPlacesButton() {
        // The arrow direction depends only on whether the active side is the primary one.
        Icon(
            if (vm.isPrimarySide(vm.activeSide())) swapLeftIcon() else swapRightIcon(),
            localized("Swap places with the other panel"),
        )
    }

    @Composable
    private fun FollowButton() {
        Text(
            if (vm.activeSide().followTarget() != null) localized("Follow my reading") else localized("Keep on this passage"),
        )
    }

    @Composable
    private fun AaLabel() {
        Text(
            text = localized("Aa"),
            fontFamily = fontFamilyFor(vm.readingFont()),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    @Composable
    private fun PenColours() {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first four pen colours, each selectable as the pen.
            for (id in penColourIds.take(4)) {
                Box(Modifier.padding(horizontal = 4.dp)) {
                    // A swatch counts as selected only when its id matches the selected pen colour
                    // and the current tool is the pen, so a matching colour is not marked while
                    // another tool is active.
                    colourSwatch(
                        penColour(vm.penPalette(), id),
                        vm.selectedPenColour.intValue == id && vm.currentTool() == DrawTool.PEN,
                        localized("Pen colour"),
                        { vm.selectPenColour(id) },
                    )
                }
            }
            toolbarDivider()
            // Undo is enabled only when undoIndex is at least 0 and the stack holds entries; for
            // example, an index of -1 disables it even if entries remain.
            IconButton(
                onClick = vm::undo,
                enabled = vm.undoIndex.intValue >= 0 && vm.undoStack.isNotEmpty(),
                content = ToolPanelSingletons.undoContent,
            )
            FilledTonalIconButton(
                onClick = { vm.finishSketchPen() },
                modifier = Modifier.testTag("sketchPenDone"),
                content = ToolPanelSingletons.doneContent,
            )
        }
    }

    @Composable
    private fun LayersButton() {
        val layer = vm.currentLayer()
        // When a current layer exists, its display name is added to the content description;
        // otherwise the plain label is used.
        Icon(
            layersIcon(),
            if (layer != null) localized("Layers · {0}", layer.displayName()) else localized("Layers"),
        )
    }

    @Composable
    private fun DownloadStatus() {
        val colors = MaterialTheme.colorScheme
        // When downloadsUpdated is true, a check icon replaces the progress ring.
        if (vm.downloadsUpdated.value) {
            Icon(
                checkIcon(),
                localized("Downloads updated"),
                modifier = Modifier.size(20.dp),
                tint = colors.primary,
            )
        } else {
            // The progress is passed as a lambda, so the indicator calls vm.downloadProgress()
            // itself. Material3 reads that value as a fraction from 0 to 1.
            CircularProgressIndicator(
                progress = { vm.downloadProgress() },
                modifier = Modifier.size(18.dp),
                color = colors.primary,
                strokeWidth = 2.dp,
                trackColor = colors.outlineVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
        }
    }
}
