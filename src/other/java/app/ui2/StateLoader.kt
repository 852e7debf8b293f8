/*
 * Fills a produceState value with the packs that PackRepository fetches for the book from the view
 * model's repository.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

/**
 * Loads a value into a produceState scope.
 */
internal class StateLoader(private val viewModel: BibleViewModel, private val book: Int) {
    suspend fun load(value: ProduceStateScope<Any?>) {
        value.value = coroutineScope { PackRepository.fetchPacks(viewModel.repository, book) }
    }
}
