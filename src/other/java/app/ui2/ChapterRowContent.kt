/*
 * Renders one cell of a chapter grid. It looks up the chapter number by the grid index and, when a
 * filter is present, turns this chapter's annotations into counts. It then hands ComposeUtils the
 * label, those counts, the read and selected flags and a click callback.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.bible.model.Annotation
import app.bible.model.BookInfo
import app.bible.model.VerseColor
import java.util.LinkedHashMap

/** Body of one chapter item. */
internal class ChapterRowContent(
    private val chapters: List<Int>,
    private val book: BookInfo,
    private val bookNumber: Int,
    private val selectedBook: Int,
    private val selectedChapter: Int,
    private val readCounts: State<NoteFilter?>,
    private val annotations: ArrayList<Annotation>,
    private val colorMap: LinkedHashMap<Int, VerseColor>,
    private val readChapters: State<Set<Int>>,
    private val onChapterClick: State<(Int) -> Unit>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val chapter = chapters[index]
        // Counts stay null while readCounts holds no filter. Otherwise the filter narrows the
        // annotations to this book and chapter, and collectMatchedIndices combines them with
        // colorMap.
        val counts = readCounts.value?.let { filter ->
            collectMatchedIndices(
                colorMap,
                filter.filterByItems(annotations, bookNumber, chapter),
                filter.matchesNote(bookNumber, chapter, null)
            )
        }
        // Read chapters are keyed as bookNumber * 1000 + chapter, so book 2, chapter 15 is looked
        // up as 2015. The remembered lambda reads onChapterClick.value at click time, so it always
        // calls the current handler.
        ComposeUtils(
            label = chapter.toString(),
            labelDescription = book.name + " " + chapter,
            counts = counts,
            checked = bookNumber * 1000 + chapter in readChapters.value,
            selected = bookNumber == selectedBook && chapter == selectedChapter,
            onClick = remember(chapter) { { onChapterClick.value(chapter) } }
        )
    }
}
