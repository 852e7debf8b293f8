/*
 * One composable lambda class renders the same item list in four ways, picked by mode. It can sum
 * download sizes into a label, draw a filter chip per layer, put those chips under a heading, or
 * draw a suggestion chip per tag. The first argument is never read; the second must be the
 * Composer and the third the changed flags as a Number. Items are cast per mode, so the list must
 * hold DownloadPack, Layer or String values to match the mode. Mode 2 builds a mode 1 instance
 * with the same items and viewModel inside a FlowRow, so the layer chips wrap across lines.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.model.DownloadPack
import app.bible.model.Layer
import app.bible.ui.BibleComposables

class ContentSectionsLambda(
    private val items: ArrayList<*>,
    private val viewModel: BibleViewModel,
    // 0 download button label, 1 layer chips, 2 layer section, else tag chips
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Composable
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (mode) {
            0 -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // Every mode uses the same skip test: if changed masked with 0x11 equals 16 and
                // the composer may skip, the earlier output is kept.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Sizes come from the viewModel per pack id. For example, packs of 120 and 35
                    // give "Download all (155 MB)", and an empty list shows 0.
                    var totalSize = 0
                    for (item in this.items) {
                        totalSize += this@ContentSectionsLambda.viewModel.downloadSizeMb((item as DownloadPack).id)
                    }
                    Text(BibleComposables.getLocalizedString("Download all ({0} MB)", totalSize))
                }
            }
            1 -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in this.items) {
                        val layer = item as Layer
                        // Selection is checked separately for each chip against the viewModel's
                        // current selected layer id.
                        val selected = this.viewModel.selectedLayerId() == layer.id
                        FilterChip(
                            selected = selected,
                            onClick = SelectLayerAction(this.viewModel, layer, 0),
                            label = { LayerChipLabel(layer) },
                        )
                    }
                }
            }
            2 -> {
                val formRenderer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && formRenderer.skipping) {
                    formRenderer.skipToGroupEnd()
                } else {
                    Text(
                        BibleComposables.getLocalizedString("Layer"),
                        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Passing changed as 0 means the nested mode 1 call can never take its
                        // skip branch, so it always draws the chips.
                        ContentSectionsLambda(this@ContentSectionsLambda.items, this@ContentSectionsLambda.viewModel, 1).invoke(this, currentComposer, 0)
                    }
                }
            }
            else -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each tag string gets its own suggestion chip, and the tag is handed to
                    // OpenTagAction for the click.
                    for (item in this.items) {
                        val tag = item as String
                        SuggestionChip(
                            onClick = OpenTagAction(this.viewModel, tag, 6),
                            label = { TagChipLabel(tag) },
                        )
                    }
                }
            }
        }
    }
}
