/*
 * Loads parallels from a study data source on the view model's context, as strings.
 */
package app.ui2

import app.bible.StudyDataSource
import app.bible.loadParallels

suspend fun queryListState(viewModel: BibleViewModel): List<String> {
    val source = StudyDataSource(viewModel.context, 12)
    val eligible = loadParallels.invoke(source)
    return eligible as List<String>
}
