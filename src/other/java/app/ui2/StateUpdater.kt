package app.ui2

import androidx.compose.runtime.ProduceStateScope
import common.loadInScope

/** Sets the produced state to what [ItemFetcher] loads for [viewModel]. */
class StateUpdater(private val viewModel: BibleViewModel) {
    /**
     * The state is set to whatever loadInScope returns for a fresh fetcher.
     */
    suspend fun update(state: ProduceStateScope<Any?>) {
        // A new fetcher is built on each call, with null as its second argument.
        val section = ItemFetcher(viewModel, null)
        state.value = loadInScope(section)
    }
}
