/*
 * Reads the chapter glance map built from the view model's storage and returns the entry for one
 * book and chapter, or null.
 */
package app.ui2

import app.bible.ChapterGlance
import app.bible.EmptyHolderTwo
import app.bible.StudyDataSource

internal suspend fun ChapterLookup(viewModel: BibleViewModel, bookId: Int, chapterNumber: Int): ChapterGlance? {
    val context = viewModel.storage
    val dataSource = StudyDataSource(context, 6)
    val emptyHolder = EmptyHolderTwo.empty
    val state = emptyHolder.invoke(dataSource)
    val map = state as Map<Int, ChapterGlance>
    // chapters are keyed as book * 1000 + chapter
    val idx = bookId * 1000 + chapterNumber
    val result = map[idx]
    return result
}
