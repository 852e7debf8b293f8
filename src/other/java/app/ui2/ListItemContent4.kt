/*
 * Content takes two untyped arguments whose meaning depends on kind. For kind 0 the first is the
 * index and the second a Modifier, while kinds 1 and 2 take the index from the second argument.
 * The owner and items fields also change type by kind, and the public constructors set them: the
 * verse constructor fixes kind 2 with the view model as owner, while the list constructor leaves
 * kind to the caller. Breaking these pairings fails at the casts.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.model.Verse
import app.i18n.localize
import app.ui.cards.StudyCard
import app.ui.cards.coverShape
import app.ui.cards.rememberCoverImage

/**
 * Item content for the suggestion cards (kind 0), the "coming soon" list (kind 1)
 * and the verse list (kind 2).
 */
internal class ListItemContent4 private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val items: Any?,
) {
    /**
     * Here items is the state holding the verses, so each composition reads its current value.
     */
    constructor(viewModel: BibleViewModel, items: MutableState<List<Verse>>) : this(2, viewModel, items)

    constructor(list: List<*>, owner: Any?, kind: Int) : this(kind, owner, list)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(first: Any, second: Any) {
        when (kind) {
            0 -> {
                val index = first as Int
                val modifier = second as Modifier
                val suggestion = (items as List<Suggestion>)[index]
                val title = suggestion.study.title
                val viewModel = owner as BibleViewModel
                val image = rememberCoverImage(600, 384, viewModel, suggestion.image)
                val shape = coverShape()
                // The key is "forYou:" plus the study id, so study id 7 gives "forYou:7".
                val key = "forYou:" + suggestion.study.id
                // The click action is remembered per view model and suggestion, so it is rebuilt
                // only when either one changes.
                val onClick = remember(viewModel, suggestion) { SuggestionAction(suggestion, viewModel, 1) }
                StudyCard(title, suggestion.subtitle, image, shape, key, modifier, onClick)
            }
            1 -> {
                val index = second as Int
                val entry = (items as ArrayList<Pair<String, String>>)[index]
                val id = entry.first
                // The entry's second element is localized first and then inserted into the
                // localized "coming soon" template.
                val label = localize("{0} \u00b7 coming soon", localize(entry.second))
                val key = "comingSoon-" + id
                // Remembered with no keys, so the same action is kept for as long as this item
                // stays composed.
                val onClick = remember { EmptyAction(17) }
                ComingSoonCard(owner as ColorScheme, id, label, key, false, onClick)
            }
            else -> {
                val index = second as Int
                val item = (items as MutableState<List<Verse>>).value[index]
                val text = buildAnnotatedString {
                    // The verse number is drawn smaller and in the primary colour, followed by a
                    // space, before the plain verse text.
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary, fontSize = 11.sp)) {
                        append("${item.number} ")
                    }
                    append(item.text)
                }
                // Body text uses the reader font currently chosen in the view model.
                val style = MaterialTheme.typography.bodyLarge.copy(
                    fontFamily = readerFontFamily((owner as BibleViewModel).readerFont()),
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = style,
                )
            }
        }
    }
}
