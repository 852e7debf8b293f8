/*
 * Fills a lazy list with a ProphecySection item, then every reading, and adds a SelectorContent
 * header whenever firstStart / 1000000 changes between consecutive readings.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.bible.Reading
import app.ui2.BibleViewModel

class ItemsListBuilder(
	val count: Int,
	val viewModel: BibleViewModel,
	val queryState: MutableState<String>,
	val filterState: MutableState<String>,
	val selectedState: MutableState<Set<Int>>,
	val items: ArrayList<Reading>,
) : kotlin.jvm.functions.Function1<LazyListScope, kotlin.Unit> {
	override fun invoke(p1: LazyListScope) {
		p1.item {
			ProphecySection(queryState, filterState)
		}
		// A header item starts each run of readings sharing firstStart / 1000000.
		var lastYear = 0
		for (item in items) {
			// For example, firstStart 12003004 gives group 12.
			val year = item.firstStart / 1000000
			if (year != lastYear) {
				val group = "b$year"
				p1.item(key = group) {
					SelectorContent(viewModel, year)
				}
				lastYear = year
			}
			// Lazy-list keys must be unique, so two readings with the same firstStart would clash.
			p1.item(key = item.firstStart) {
				NoteItemContent(viewModel, count, year, item, selectedState)
			}
		}
	}
}
