/*
 * Gathers the stats entries and frequencies and the catalog's books renamed through bookName, then
 * passes them with today's date in the system time zone to computeReadingStats.
 */
package app.ui2

import java.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

suspend fun BibleViewModel.createStateSnapshot(): Any? {
    val db = stats.entries()
    val frequencies = stats.frequencies()
    val books = bookCatalog.books.map { it.withName(bookName(it.id)) }
    val timeZone = TimeZone.currentSystemDefault()
    val now = kotlinx.datetime.Clock.System.now()
    return computeReadingStats(db, frequencies, books, now.toLocalDateTime(timeZone).date)
}
