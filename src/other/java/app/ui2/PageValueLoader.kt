/*
 * Runs a PageSaveTask for the page id and stores its result as the state value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.util.SuspendRunner

class PageValueLoader(private val pageId: Long, private val viewModel: BibleViewModel) {
    suspend fun load(state: ProduceStateScope<Any?>) {
        state.value = SuspendRunner.run(PageSaveTask(pageId, viewModel))
    }
}
