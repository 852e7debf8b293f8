package app.verse

import M.c0_2
import M.p0_2
import concurrency.inBackground

class HeadingLoader(private val state: ReaderModel, private val titleHolder: c0_2) {
    suspend fun run(holder: p0_2) {
        // When the J0 check on the title holds, the background search is skipped.
        val verses = if (I5.r_2.J0(titleHolder.value as String)) {
            emptyList<Any?>()
        } else {
            inBackground(HeadingSearch(state, titleHolder, null)) as List<*>
        }
        // The holder always receives a list, possibly empty, never null.
        holder.value = verses
    }
}
