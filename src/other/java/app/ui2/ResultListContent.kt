/*
 * Adds one list row per item, with kind choosing how items and owner are read. Kind 0 casts items
 * to Topic and owner to BibleViewModel, and delegates to BibleComposables.ResultRow with an
 * EntryRef handler. Any other kind casts items to NamedItem and owner to a MutableState. It then
 * draws a clickable row with category icon, title, snippet and trailing icon, followed by a
 * divider. A mismatched kind and item type throws ClassCastException.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.Topic
import app.bible.ui.BibleComposables
import app.icons.trailingIcon

fun LazyListScope.ResultListContent(
    items: List<Any>,
    owner: Any?,
    kind: Int,
) {
    items(items) { item ->
        when (kind) {
            0 -> {
                val topic = item as Topic
                val viewModel = owner as BibleViewModel
                // Remembered per view model and topic, so recomposition passes the same handler
                // object until either changes.
                val onClick = remember(viewModel, topic) { EntryRef(0, topic, viewModel) }
                BibleComposables.ResultRow(topic, onClick)
            }
            else -> {
                val selected = item as NamedItem
                val selectedState = owner as MutableState<Any?>
                // Keyed on state and item, so each row keeps one handler object across
                // recompositions.
                val openSelected = remember(selectedState, selected) { DeferredAction3(selected, 5, selectedState) }
                // The test tag carries the item id so tests can target one result.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = openSelected)
                        .padding(vertical = 12.dp)
                        .testTag("helpResult:" + selected.id),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(iconFor(selected.category), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                    // Padding on an empty Spacer gives a 12dp gap.
                    Spacer(modifier = Modifier.padding(start = 12.dp))
                    // Weight 1 gives the text column the remaining width and pushes the trailing
                    // icon to the end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(selected.title, style = MaterialTheme.typography.titleMedium)
                        // The snippet passes through parseInline and is capped at two lines.
                        Text(
                            text = parseInline(selected.snippet),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Icon(trailingIcon(), contentDescription = null)
                }
                HorizontalDivider()
            }
        }
    }
}
