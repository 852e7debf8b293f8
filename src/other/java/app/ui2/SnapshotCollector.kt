/*
 * Loads stored entries and labels, merges each library book with its status, and passes these with
 * today's date in the system time zone to a builder function, returning its result untyped.
 */
package app.ui2

import app.bible.model.BookInfo
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.ArrayList

class SnapshotCollector(private val viewModel: BibleViewModel) {
	suspend fun collect(): Any {
		val entries = viewModel.store.loadAll()
		val labels = viewModel.store.loadLabels()
		val books = viewModel.library.books
		val list = ArrayList<Any?>(books.size)
		val iterator = books.listIterator()
		while (iterator.hasNext()) {
			val book = iterator.next() as BookInfo
			val status = viewModel.bookStatus(book.id)
			list.add(BookInfo.merged(book, status))
		}
		// The date is taken once per call.
		val timeZone = TimeZone.currentSystemDefault()
		return com.fasterxml.jackson.databind.deser.std.h0_2.i(
			entries, labels, list,
			Clock.System.now().toLocalDateTime(timeZone).date,
		)
	}
}
