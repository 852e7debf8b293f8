/*
 * Runs a ValueQuery for the view model and stores its result in the produced state.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.support.runTask

class ValueCollector(private val viewModel: BibleViewModel) {
	suspend fun collect(holder: ProduceStateScope<Any?>) {
		val query = ValueQuery(viewModel, null)
		holder.value = runTask(query)
	}
}
