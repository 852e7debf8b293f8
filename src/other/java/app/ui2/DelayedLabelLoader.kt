/*
 * A produceState producer that sets the state to noteTextLoader's result for the summary's sortKey
 * as a Long, or to null when sortKey is null.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.PersonSummary
import app.ui2.BibleViewModel

class DelayedLabelLoader(
	val source: PersonSummary,
	val viewModel: BibleViewModel,
) : suspend (ProduceStateScope<String?>) -> Unit {
	override suspend fun invoke(state: ProduceStateScope<String?>) {
		state.value = source.sortKey?.let { noteTextLoader(it.toLong(), viewModel) }
	}
}
