/*
 * Renders rows of a lazy list, either plain verse references or passage matches, reading each item
 * from the passed list by index, so the index must be in bounds. A tap on either row writes a
 * verse id into the shared target state, which is how the caller learns which verse to open.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.PassageMatch

/** Tappable reference row for one encoded verse id of [verseIds]. */
@Composable
private fun LazyItemScope.VerseReferenceItem(
    index: Int,
    verseIds: List<Int>,
    viewModel: BibleViewModel,
    target: MutableState<Int?>,
) {
    val verseId = verseIds[index]
    // The same id is passed as start and end, so the label covers a single verse.
    val label = viewModel.formatReference(verseId, verseId)
    // The lambda is remembered per verseId, so recomposing the same verse reuses it.
    val onClick = remember(verseId) { { target.value = verseId } }
    Text(
        label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        color = LinkColor,
    )
}

/** Tappable row for one match: its reference above a two-line snippet, followed by a divider. */
@Composable
private fun LazyItemScope.ItemContentRenderer(
    index: Int,
    results: List<PassageMatch>,
    viewModel: BibleViewModel,
    target: MutableState<Int?>,
) {
    val match = results[index]
    // A tap goes to the match's first verse, even when the match spans several.
    val onClick = remember(target, match) { { target.value = match.start } }
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
    ) {
        val label = viewModel.formatReference(match.start, match.end)
        Text(label, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        // Long snippets are cut to two lines and end with an ellipsis.
        Text(match.snippet, overflow = TextOverflow.Ellipsis, maxLines = 2)
    }
    // Every row, including the last, is followed by a divider.
    HorizontalDivider()
}
