package app.ui2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.bible.PersonSummary
import app.bible.ui.getLocalizedString

/**
 * The verses that name [person], one button each, opening the verse. Collapsed, only the first
 * eight show, followed by a button that shows all [verseCount].
 */
@Composable
fun PersonVerseChips(
    person: PersonSummary,
    onVerseClick: (Int) -> Unit,
    verseCount: Int,
    expanded: MutableState<Boolean>,
    viewModel: BibleViewModel,
) {
    val verses = if (expanded.value) person.verses.toList() else person.verses.take(8)
    for (verse in verses) {
        TextButton({ onVerseClick(verse) }) {
            Text(viewModel.verseRangeLabel(verse, verse))
        }
    }
    if (!expanded.value && verseCount > 8) {
        TextButton({ expanded.value = true }) {
            Text(getLocalizedString("All {0}", verseCount))
        }
    }
}
