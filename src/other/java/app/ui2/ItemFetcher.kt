/*
 * Looks up the timeline list through TimelineEntry.cache.getOrCompute, using a StudyDataSource
 * built on the view model's context, and casts the result to a list.
 */
package app.ui2

import app.bible.StudyDataSource
import app.bible.TimelineEntry
import kotlinx.coroutines.CoroutineScope

internal class ItemFetcher(private val viewModel: BibleViewModel) {
    suspend fun fetch(scope: CoroutineScope): List<*> {
        val context = viewModel.context
        return TimelineEntry.cache.getOrCompute(StudyDataSource(context, 4)) as List<*>
    }
}
