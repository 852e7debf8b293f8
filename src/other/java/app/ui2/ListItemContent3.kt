/*
 * Draws one LabelsRow for a list item at the given index, passing through the shared values, host,
 * click handler, grid size, result parameters and style. For kind 0, each item is a SmartVerse
 * that supplies both the number and the labels. For any other kind, the item is a Number,
 * converted to an Int and shown with no labels.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.common.LabelsRow
import app.bible.SmartResult
import app.bible.SmartVerse

class ListItemContent3(
    private val items: List<Any?>,
    private val values: Map<Any?, Any?>,
    private val host: ViewModelHolder,
    private val onClick: () -> Unit,
    private val gridSize: Int,
    private val params: SmartResult,
    private val style: E0.E,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                // This cast requires every item in a kind 0 list to be a SmartVerse; any other
                // item type throws here.
                val verse = items[index] as SmartVerse
                LabelsRow(values, host, onClick, gridSize, params, style, verse.number, verse.labels)
            }
            else -> LabelsRow(
                values,
                host,
                onClick,
                gridSize,
                params,
                style,
                (items[index] as Number).toInt(),
                emptyList(),
            )
        }
    }
}
