package app.ui2

import app.bible.PhraseLists
import app.bible.StudyDataSource

/**
 * Loads the phrase lists from the study data.
 */
class LoadPlansSuspend(private val viewModel: BibleViewModel) : suspend (M5.v_2) -> List<*> {
    override suspend fun invoke(scope: M5.v_2): List<*> {
        val context = viewModel.context
        // The result is whatever PhraseLists.cache holds for StudyDataSource 13. scope is not
        // used.
        val source = StudyDataSource(context, 13)
        return PhraseLists.cache.get(source) as List<*>
    }
}
