/*
 * Looks up the cached section titles for the study data source and returns the distinct
 * backgrounds of the given book whose verse range covers the given verse.
 */
package app.ui2

import app.bible.Background
import app.bible.SectionTitles
import app.bible.StudyDataSource

internal class ChapterVerseLoader(
    private val database: BibleViewModel,
    private val book: Int,
    private val verse: Int,
) {
    suspend fun load(): List<Background> {
        val source = StudyDataSource(database.storageLocations)
        val titles = SectionTitles.cache.get(source)
        // A book missing from the titles yields an empty list.
        val chapterBackgrounds = titles[book] ?: emptyList()
        // Keep only the backgrounds whose verse range contains the requested verse
        return chapterBackgrounds
            .filter { (from, to, _) -> verse in from..to }
            .map { (_, _, background) -> background }
            .distinct()
    }
}
