/*
 * Asks the view model to load one page of a pack, reporting through a ListStateUpdater wrapping
 * the state.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope

class PageLoader2(private val pageNumber: Int, private val viewModel: BibleViewModel, private val packId: String) {
    suspend fun load(state: ProduceStateScope<Any?>) {
        viewModel.loadPage(packId, pageNumber, ListStateUpdater(state, 0))
    }
}
