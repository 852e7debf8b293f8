package app.ui2

import java.time.Clock

suspend fun ReaderViewModel.createStateSnapshot(): Any? {
    val db = stats.entries()
    val frequencies = stats.frequencies()
    val books = bookCatalog.books.map { it.withName(bookName(it.id)) }
    val timeZone = V5.E.a()
    // The instant is read from the UTC clock and combined with the zone value below.
    val now = V5.u_2(Clock.systemUTC().instant())
    return com.fasterxml.jackson.databind.deser.std.h0_2.i(db, frequencies, books, A6.i_2.h0(now, timeZone).a())
}
