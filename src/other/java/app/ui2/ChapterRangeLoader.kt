/*
 * Loads every section-title entry and returns the ones whose verse ranges touch one chapter,
 * ordered by where each first enters that chapter.
 */
package app.ui2

import app.bible.PhraseLists
import app.bible.SameEvent
import app.bible.StudyDataSource
import kotlinx.coroutines.CoroutineScope

internal class ChapterRangeLoader(
    private val repository: BibleViewModel,
    private val bookId: Int,
    private val chapterId: Int
) : suspend (CoroutineScope) -> List<SameEvent> {
    override suspend fun invoke(scope: CoroutineScope): List<SameEvent> {
        val context = repository.context
        // Ids take the form book*1000000 + chapter*1000 + verse, so book 43, chapter 3 spans
        // 43003000 to 43003999.
        val baseVerseId = bookId * 1000000
        val startVerseId = baseVerseId + chapterId * 1000
        val chapterEnd = startVerseId + 999
        val dataSource = StudyDataSource(context, 21)
        val loadedSections = PhraseLists.sectionTitles.load(dataSource) as List<SameEvent>
        // Keep sections overlapping the chapter, ordered by their first overlapping range start
        val entries = loadedSections.mapNotNull { section ->
            val startVerse = section.accounts.filter { verse ->
                verse.lo <= chapterEnd && verse.hi >= startVerseId
            }.minOfOrNull { it.lo } ?: return@mapNotNull null
            startVerse to section
        }
        // sortedBy is stable, so ties keep their load order.
        val nextChapterSections = entries.sortedBy { it.first }.map { it.second }
        return nextChapterSections
    }
}
