/*
 * A produceState producer that sets the state to ItemListLoader's result for the view model and
 * cacheKey.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui2.BibleViewModel

class ValueFetcher(
	val viewModel: BibleViewModel,
	val cacheKey: String,
) : suspend (ProduceStateScope<Any?>) -> Unit {
	override suspend fun invoke(state: ProduceStateScope<Any?>) {
		state.value = ItemListLoader(viewModel, cacheKey)
	}
}
