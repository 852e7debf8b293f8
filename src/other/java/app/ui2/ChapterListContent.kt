/*
 * Draws a reading-progress view: a header, a colour legend, then the books split into Old and New
 * Testament sections. Each section lists its chapters either as one labelled row per chapter or as
 * a single wrapping flow, depending on expanded. The cell grids come from ChapterGrid, fed the
 * same book, bookId colour and occurrences colours that the legend shows, so legend and grids
 * share one palette.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables

class ChapterListContent(
    private val book: Book,
    private val expanded: Boolean,
    private val bookId: Color,
    private val occurrences: List<Color>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        renderLabeledIcon(
            text = BibleComposables.getLocalizedString("Every chapter"),
            icon = getAutoStoriesIcon()
        )
        // Legend: "Not yet" beside the bookId colour, then one swatch and label per occurrences
        // colour in list order.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    BibleComposables.getLocalizedString("Not yet"),
                    style = MaterialTheme.typography.bodySmall
                )

                renderColoredDivider(bookId)

                occurrences.forEachIndexed { size, occ1 ->
                    renderColoredDivider(occ1)

                    // Labels count from 1 and the last gets the plus form: three colours give "1",
                    // "2", then "{0}+ times" filled with 3; a single colour shows only the plus
                    // form.
                    Text(
                        if (size == occurrences.lastIndex) {
                            BibleComposables.getLocalizedString("{0}+ times", size + 1)
                        } else {
                            (size + 1).toString()
                        },
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        )

        val oNL = BibleComposables.getLocalizedString("Old Testament")
        // Split at book number 40: 39 lands in Old Testament, 40 in New, and the two filters are
        // complementary so each book is in exactly one list.
        val oT = book.books.filter { it.bookNumber < 40 }
        val nNL = BibleComposables.getLocalizedString("New Testament")
        val nT = book.books.filter { it.bookNumber >= 40 }
        // Sections render in fixed order, and an empty section is skipped entirely, header
        // included.
        listOf(oNL to oT, nNL to nT).forEach { (title, chapters) ->
            if (chapters.isEmpty()) return@forEach

            Text(
                title,
                modifier = Modifier.padding(top = 14.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )

            if (expanded) {
                // all chapters as coloured grid cells, wrapping
                chapters.forEach { chapter ->
                    Row(
                        modifier = Modifier.padding(vertical = 3.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            chapterLabel(chapter),
                            modifier = Modifier.width(120.dp),
                            style = MaterialTheme.typography.bodySmall
                        )

                        // weight(1f) gives the grid whatever width remains after the 120dp label.
                        renderChapter(book, bookId, occurrences, chapter, Modifier.weight(1f))
                    }
                }
            } else {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The trailing () invokes the ChapterGrid just built, emitting its cells into
                    // this FlowRow.
                    ChapterGrid(chapters, book, bookId, occurrences)()
                }
            }
        }
    }

    companion object {
        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        fun renderChapter(
            book: Book,
            bookId: Color,
            occurrences: List<Color>,
            chapter: Chapter,
            modifier: Modifier
        ) {
            // One chapter's cells wrap with 3dp gaps inside the caller's modifier, which here
            // carries the row weight.
            FlowRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                ChapterGrid(chapter, book, bookId, occurrences)()
            }
        }

        // "Genesis ✓" once the whole book is read through
        fun chapterLabel(chapter: Chapter): String {
            val name = chapter.name
            val read = chapter.read
            val total = chapter.total
            // Check only when read equals total and total is positive, so 0 of 0 shows no mark
            // while 50 of 50 does.
            val mark = if (read == total && total > 0) " ✓" else ""
            return name + mark
        }
    }
}
