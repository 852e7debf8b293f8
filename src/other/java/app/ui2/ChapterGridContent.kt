/*
 * Fills a lazy grid with one item per chapter, numbered from 1 to the book's chapterCount.
 * ChapterRowContent draws each item and receives the same shared state objects.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.model.Book

class ChapterGridContent(
    private val book: Book,
    private val selectedChapter: Int?,
    private val columns: Int,
    private val rowCount: Int,
    private val scrollState: MutableState<*>,
    private val items: ArrayList<*>,
    private val indexMap: LinkedHashMap<*, *>,
    private val selectedState: MutableState<*>,
    private val highlightState: MutableState<*>
) : Function1<LazyGridScope, Unit>
{
    override fun invoke(lazyGrid: LazyGridScope)
    {
        // A book with 3 chapters yields items 1, 2 and 3; a chapterCount of zero or less gives an
        // empty range and so an empty grid.
        val chapters = (1..book.chapterCount).toList()
        lazyGrid.items(chapters) { chapter ->
            ChapterRowContent(chapter, book, selectedChapter, columns, rowCount, scrollState, items, indexMap, selectedState, highlightState)
        }
    }
}
