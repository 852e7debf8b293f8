/*
 * Loads the phrase-marker list through a StudyDataSource built from the view model's context and
 * returns it as an untyped list, with no filtering or ordering.
 */
package app.ui2

import app.bible.MarkerLists
import app.bible.StudyDataSource
import kotlinx.coroutines.CoroutineScope

internal class SectionListLoader(
    private val repository: BibleViewModel
) : suspend (CoroutineScope) -> List<Any?> {
    override suspend fun invoke(scope: CoroutineScope): List<Any?> {
        val context = repository.context
        val dataSource = StudyDataSource(context, 11)
        val loadedSections = MarkerLists.phraseMarker.load(dataSource)
        return loadedSections as List<Any?>
    }
}
