/*
 * Builds the lazy-list row renderer for either name entries or occurrences, chosen by step. With
 * step 0 each row is a clickable full-width column showing the formatted reference, a place tag
 * when the entry is enabled, and up to two lines of its text, followed by a divider. Clicking
 * opens the entry and then runs the caller's callback. Any other step treats the item as an
 * occurrence and hands it to renderTitle.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.BibleVersions
import app.bible.NameEntry
import app.bible.Occurrence

fun nameRowList(
    items: List<*>,
    viewModel: BibleViewModel,
    onClick: () -> Unit,
    step: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (step) {
        0 -> {
            val item = items[index] as NameEntry
            // Remembered on viewModel, item and onClick, so recomposition reuses one lambda until
            // one of them changes; openEntry always runs before onClick.
            val onRowClick = remember(viewModel, item, onClick) {
                {
                    viewModel.openEntry(item)
                    onClick()
                }
            }
            val rowModifier = Modifier.fillMaxWidth().clickable(onClick = onRowClick).padding(vertical = 8.dp).testTag("nameRow")
            Column(modifier = rowModifier) {
                val showPlace = item.enabled
                Text(
                    text = BibleVersions.formatReference(item, viewModel.context) + if (showPlace) format("  (place)") else "",
                    style = MaterialTheme.typography.bodyLarge
                )
                if (item.text.isNotBlank()) {
                    Text(text = item.text, maxLines = 2, style = MaterialTheme.typography.bodySmall)
                }
            }
            HorizontalDivider()
        }
        else -> {
            // This branch expects items to be an ArrayList of Occurrence values.
            val occurrence = (items as ArrayList<*>)[index] as Occurrence
            renderTitle(viewModel, occurrence, onClick)
        }
    }
}
