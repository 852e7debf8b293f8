/*
 * Publishes the result of CompletedChaptersJob, run through runOnIo, as the produced state value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

suspend fun StateValueSetter(state: ProduceStateScope<Any?>, viewModel: BibleViewModel) {
    state.value = runOnIo(CompletedChaptersJob(viewModel, null))
}
