/*
 * Fills a produce-state scope with a HighlightLoader result computed on the view model's
 * dispatcher.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.withContext

internal suspend fun VersionStateLoader(viewModel: BibleViewModel, state: ProduceStateScope<Any?>) {
    state.value = withContext(viewModel.dispatcher, HighlightLoader(viewModel))
}
