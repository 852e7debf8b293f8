/*
 * Loads progress for a key and index into the given produce-state scope through a
 * ListStateUpdater.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope

internal suspend fun ProgressCollector(viewModel: BibleViewModel, scope: ProduceStateScope<*>, key: String, index: Int) {
    val stateUpdater = ListStateUpdater(scope, 1)
    viewModel.loadProgress(key, index, stateUpdater)
}
