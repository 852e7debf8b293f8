/*
 * Draws a verse's original-language words as a tappable list, one row per word with the selected
 * row tinted; the caller holds the selection and learns of taps through onSelect.
 */
package app.words

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.bible.OriginalWord
import app.ui2.BibleViewModel

/** A verse's Hebrew or Greek words. */
object OriginalWords {
    /**
     * [words] one a row: the word, its transliteration, the words of the verse that render it and
     * its Strong's number; a tap hands the word to [onSelect]. The word at [selected] is marked; -1
     * marks none.
     */
    @Composable
    fun WordList(viewModel: BibleViewModel, words: List<OriginalWord>, selected: Int, onSelect: (OriginalWord) -> Unit) {
        Column(Modifier.fillMaxWidth().testTag("originalWords")) {
            // The row index is compared with selected, so -1 or any index past the end tints no
            // row.
            words.forEachIndexed { i, word ->
                Row(
                    Modifier.fillMaxWidth()
                        .background(if (i == selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                        .clickable { onSelect(word) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("originalWord:" + word.strong),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A fixed 120 dp column keeps the glosses lined up whatever the word's length.
                    Text(word.word, Modifier.width(120.dp), style = MaterialTheme.typography.titleLarge)
                    Column(Modifier.weight(1f)) {
                        Text(word.gloss, style = MaterialTheme.typography.bodyLarge)
                        // Transliteration and grammar share one line, joined by a middle dot.
                        Text(word.xlit + " \u00b7 " + word.grammar, fontStyle = FontStyle.Italic, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                    // The number is shown at the row's end; it also forms the row's test tag.
                    Text(word.strong, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                }
                // A divider follows every row, the last included.
                HorizontalDivider()
            }
        }
    }
}
