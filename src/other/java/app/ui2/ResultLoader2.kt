/*
 * A produceState producer that fills the state with chapterTextLoader's result for the view model
 * and the rangeStart to rangeEnd bounds.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui2.BibleViewModel

class ResultLoader2(
	val viewModel: BibleViewModel,
	val rangeStart: Int,
	val rangeEnd: Int,
) : suspend (ProduceStateScope<Any?>) -> Unit {
	override suspend fun invoke(state: ProduceStateScope<Any?>) {
		state.value = chapterTextLoader(viewModel, rangeStart, rangeEnd)
	}
}
