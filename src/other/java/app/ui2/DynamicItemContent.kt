package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables

/**
 * Lazy list item content for a section.
 *
 * Variant 0: header showing the section title and the number of entries in [payload] (a list).
 * Other variants: the section body, whose selection is written to [payload] (a mutable state).
 */
class DynamicItemContent(
    val viewModel: BibleViewModel,
    val section: Int,
    val payload: Any?,
    val displayMode: Int,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // displayMode 0 requires payload to be a List, and any other mode requires a MutableState.
        // Otherwise the casts below throw ClassCastException.
        if (displayMode == 0) {
            // Header: section title with entry count
            val headText = viewModel.findSection(section)?.title ?: viewModel.sectionTitle(section)
            // A section with three entries renders as "Title — 3".
            Text(
                text = BibleComposables.getLocalizedString("{0} \u2014 {1}", headText, (payload as List<*>).size),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
        } else {
            // Body
            Box(modifier = Modifier.padding(top = 10.dp)) {
                // remember has no keys here, so the updater stays bound to the payload seen on
                // first composition.
                val onSelect = remember { StateUpdater(payload as MutableState<*>, 5) }
                SectionContent(viewModel, section, onSelect)
            }
        }
    }
}
