/*
 * Fetches the cached phrase lists for the view model's context through PhraseLists.cache and
 * returns them as a list; a non-list value fails the cast.
 */
package app.ui2

import app.bible.PhraseLists
import app.bible.StudyDataSource

/**
 * Loads the phrase lists from the study data.
 */
class LoadPlansSuspend(private val viewModel: BibleViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> List<*> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<*> {
        val context = viewModel.context
        val source = StudyDataSource(context, 13)
        return PhraseLists.cache.get(source) as List<*>
    }
}
