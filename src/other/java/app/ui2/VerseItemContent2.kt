/*
 * Draws one row of a commentary list, either a section heading or a commentary passage, found by
 * index, with its section looked up through sectionIndex. Section bounds are packed integers read
 * as start / 1000000 for the book, start / 1000 % 1000 for the chapter and start % 1000 for the
 * verse. Headings choose a book introduction, chapter introduction or verse label from those
 * parts. Passages render through CommentaryText with brush settings, per-verse highlights and
 * callbacks that write the tapped anchor or the section into shared states.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.CommentarySection
import app.bible.CommentaryVersions

class VerseItemContent2(
    private val items: List<CommentaryLine>,
    private val highlights: List<CommentarySection>?,
    private val viewModel: BibleViewModel,
    private val appState: ChapterSelection,
    private val versionId: String,
    private val style: Int,
    private val onSelect: MutableState<Any?>,
    private val highlightState: MutableState<List<List<List<TextSegment>>>>,
    private val selection: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        val item = items[i]
        // A null highlights list or an out-of-range sectionIndex makes the row draw nothing at
        // all.
        val sec = highlights?.getOrNull(item.sectionIndex)
            ?: return

        val end = sec.end
        val start = sec.start
        // A verse of -1 marks a section heading rather than commentary text
        if (item.verse == -1) {
            // The first row gets no divider above its heading.
            if (i > 0) {
                HorizontalDivider(Modifier.padding(top = 6.dp))
            }

            val activeChapter = appState.chapter.intValue
            // Chapter 0 means the section covers a whole book, so it is labeled as that book's
            // introduction; e.g. start 43000000 names book 43.
            val text = if (start / 1000 % 1000 != 0) {
                // Verse 0 within a nonzero chapter marks that chapter's introduction, e.g. start
                // 43003000 reads "Introduction to chapter 3".
                if (start % 1000 == 0) {
                    BibleComposables.getLocalizedString(
                        "Introduction to chapter {0}",
                        start / 1000 % 1000
                    )
                }
                else {
                    val startChapter = start / 1000 % 1000
                    val endChapter = end / 1000 % 1000
                    // The short label is used only when the section stays within one chapter and
                    // that chapter is the one currently open; otherwise the full range label is
                    // shown.
                    if (start / 1000 % 1000 == endChapter && startChapter == activeChapter) {
                        // A single verse gives e.g. "Verse 16" when start and end are both
                        // 43003016.
                        if (start == end) {
                            BibleComposables.getLocalizedString("Verse ") +
                                    (start % 1000)
                        }
                        else {
                            // Only the text after the first colon of the range label is kept, or
                            // the whole label when it has no colon.
                            var fixedStart = viewModel.verseRangeLabel(start, end)
                            (BibleComposables.getLocalizedString("Verses ") +
                                    fixedStart.substringAfter(':', fixedStart))
                        }
                    }
                    else {
                        viewModel.verseRangeLabel(start, end)
                    }
                }
            }
            else {
                BibleComposables.getLocalizedString(
                    "Introduction to {0}",
                    viewModel.bookName(start / 1000000)
                )
            }
            Text(
                text,
                Modifier.padding(top = 8.dp, bottom = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        else {
            val verseStart = start
            // The mhcc version gets brush style -3 spanning the whole section, while other
            // versions use the configured style from the section start up to this line's verse.
            val si = if (versionId == "mhcc") {
                BrushSettings(-3, verseStart, end)
            }
            else {
                BrushSettings(
                    style,
                    verseStart,
                    item.verse
                )
            }

            val mod = Modifier.padding(vertical = 4.dp)
            val onSelect1 = onSelect
            // Tapped anchors go into onSelect and a book search stores this section in selection.
            // Display overrides are passed only for ids in CommentaryVersions.displayOverrideIds.
            // Highlights are picked per section and then per verse, falling back to an empty list.
            CommentaryText(
                text = item.text,
                onAnchor = { onSelect1.value = it },
                padding = mod,
                viewModel = viewModel,
                brushSettings = si,
                displayOverride = if (CommentaryVersions.displayOverrideIds.contains(versionId)) viewModel.library.displayOverrides else null,
                highlights = highlightState.value
                    .getOrNull(item.sectionIndex)?.getOrNull(item.verse) ?: emptyList(),
                onSearchBook = { selection.value = sec },
            )
        }
    }
}
