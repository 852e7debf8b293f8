/*
 * Draws one row of a lazy list using the item at the given index of items. Kind 0 draws a feast
 * row and any other kind draws an offering row. Selection is tracked as a string in selectedCode.
 * Each row gets a remembered click action and a remembered state-change action writing to
 * onSelected.
 */
package app.ui2

import app.bible.Feast
import app.bible.Offering
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

/**
 * Feast or Offering list item.
 */
class ListItemContent(
    val kind: Int,
    val viewModel: BibleViewModel,
    val selectedCode: MutableState<String>,
    val allItems: MutableState<List<Any?>>,
    val onSelected: MutableState<Any?>,
    val items: ArrayList<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                if (changed and 0x93 != 0x92 || !composer.skipping) {
                    val item = items[index] as Feast
                    // The selection id is the item's position in the full list allItems, not in
                    // the displayed items. So a feast at position 3 of allItems gets "3" wherever
                    // it appears, and an item missing from allItems gets "-1".
                    val jCode = allItems.value.indexOf(item).toString()
                    val isSelected = selectedCode.value == jCode
                    val onClick = remember(selectedCode, jCode) {
                        SelectItemAction(jCode, selectedCode, 0)
                    }
                    // Remembered without keys, so the same action object is reused for this row
                    // across recompositions.
                    val onStateChange = remember { ItemStateAction(onSelected, 2) }
                    ItemRows.feastRow(viewModel, item, isSelected, onClick, onStateChange)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (changed and 0x93 != 0x92 || !composer.skipping) {
                    val item = items[index] as Offering
                    val jCode = allItems.value.indexOf(item).toString()
                    val isSelected = selectedCode.value == jCode
                    val onClick = remember(selectedCode, jCode, item) {
                        SelectOfferingAction(jCode, item, selectedCode, 4)
                    }
                    val onStateChange = remember { ItemStateAction(onSelected, 5) }
                    ItemRows.offeringRow(viewModel, item, isSelected, onClick, onStateChange)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
