/*
 * Runs a StateSaveTask with the view model, chapter selection and storage state, and publishes its
 * result as the state value.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.util.SuspendRunner

class ViewStateLoader(private val viewModel: BibleViewModel, private val storagePath: ChapterSelection, private val storage: MutableState<Any?>) {
    suspend fun load(state: ProduceStateScope<Any?>) {
        state.value = SuspendRunner.run(StateSaveTask(viewModel, storagePath, storage))
    }
}
