/*
 * Renders a chapter label in one of several styles chosen by the request id. Ids 0 and 1 give
 * localized headings, 2 a one-line translated title, and 3 an unpin icon with the book name. Any
 * other id builds a title button row. That row keeps two remembered states, a font scale and a
 * split flag, which reset when the book or translation changes. While the flag is false, book and
 * chapter share one Text whose layout callback receives both states. Once it is true, the chapter
 * number gets its own Text. A dropdown arrow follows.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables
import app.ui.SectionHeader

/**
 * requestId picks the rendering branch and is fixed for the lifetime of the instance.
 */
class PageItemContent(
    private val viewModel: BibleViewModel,
    private val page: ChapterSelection,
    private val requestId: Int,
) {

    /**
     * Defaults the request id to 4, which takes the else branch, so callers of this constructor
     * must pass a RowScope.
     */
    constructor(page: ChapterSelection, viewModel: BibleViewModel) : this(viewModel, page, 4)

    // scope is the list item's LazyItemScope (0, 1) or the TextButton's RowScope (2 and up)
    @Composable
    fun PageItemContent(scope: Any) {

        // For any id other than 0 to 3, scope is cast to RowScope and a ClassCastException is
        // thrown if it is anything else.
        when (requestId) {
            // Heading form filled with the book name and chapter number.
            0 -> SectionHeader(
                BibleComposables.getLocalizedString(
                    "In {0} {1}",
                    viewModel.bookName(page.book.intValue),
                    page.chapter.intValue
                )
            )
            1 -> Text(
                BibleComposables.getLocalizedString(
                    "For {0} {1}",
                    viewModel.bookName(page.book.intValue),
                    page.chapter.intValue
                ),
                modifier = Modifier.padding(
                    top = 12.dp,
                    bottom = 4.dp
                ),
                style = MaterialTheme.typography.titleSmall
            )
            // Uses the page's translation for the book name and truncates the title to one line
            // with an ellipsis.
            2 -> {
                val translation = page.getTranslation()
                Text(
                    viewModel.translatedBookName(page.book.intValue, translation) + " " +
                            page.chapter.intValue,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            3 -> {
                Icon(
                    BibleComposables.getRemoveIcon(),
                    BibleComposables.getLocalizedString("Unpin"),
                    modifier = Modifier.padding(end = 4.dp)
                )
                // The book number is clamped to 1..66 before lookup, so 0 becomes 1 and 70 becomes
                // 66; the chapter is not clamped.
                Text(
                    "${viewModel.bookName(
                        page.book.intValue.coerceIn(
                            1,
                            66,
                        )
                    )} ${page.chapter.intValue}",
                    maxLines = 1
                )
            }

            else -> with(scope as RowScope) {
                // Base style whose font size is scaled below.
                val newColor = MaterialTheme.typography.titleMedium
                // Font scale, reset when book or translation changes
                val alphaState = remember(page.book.intValue, page.getTranslation()) {
                    mutableStateOf(1f)
                }

                // Whether the chapter is shown apart from the title
                val showSecondaryState = remember(
                    page.book.intValue,
                    page.getTranslation(),
                    page.chapter.intValue
                ) { mutableStateOf(false) }

                // Scales the font by the remembered factor, so a 16sp title at factor 0.5 renders
                // at 8sp; the factor starts at 1.
                val alphaColor = newColor.copy(fontSize = newColor.fontSize * alphaState.value)
                val book = viewModel.translatedBookName(page.book.intValue, page.getTranslation())
                // The combined label is used until the split flag turns true.
                if (!showSecondaryState.value) {
                    // Keyed on the state objects, so the callback is rebuilt only when remember
                    // hands out new states.
                    val onTextLayout = remember(alphaState, showSecondaryState) {
                        fitTextLayout(alphaState, showSecondaryState)
                    }
                    // weight with fill=false lets the title shrink into the leftover width without
                    // stretching, leaving room for the arrow icon.
                    Text(
                        "$book ${page.chapter.intValue}",
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        onTextLayout = onTextLayout,
                        style = alphaColor
                    )
                } else {
                    // In split form only the book name can be ellipsized; the chapter number
                    // beside it does not wrap and stays visible.
                    Text(
                        book,
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = alphaColor
                    )
                    Text(
                        "${page.chapter.intValue} ",
                        softWrap = false,
                        maxLines = 1,
                        style = alphaColor
                    )
                }
                // Decorative arrow with no content description, so accessibility services skip it.
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    null,
                    modifier = Modifier.padding(start = 4.dp).size(20.dp)
                )
            }

        }
    }
}
