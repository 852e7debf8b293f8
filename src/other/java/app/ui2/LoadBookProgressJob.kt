/*
 * Fills the produced state with the book progress list that LookupRangeSuspend returns for the
 * repository and the nullable page bounds.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

suspend fun ProduceStateScope<List<BookReading>>.LoadBookProgressJob(
    repository: BibleViewModel,
    sqLite: String,
    startPage: Int?,
    endPage: Int?,
) {
    value = coroutineScope { app.ui2.LookupRangeSuspend(repository, startPage, endPage) }
}
