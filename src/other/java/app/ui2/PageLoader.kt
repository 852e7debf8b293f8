/*
 * Loads a page's list into the given state by running a PackFetchJob through runJob, built from
 * the stored book, chapter, translation, verse and settings.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.AidSwitches
import app.support.runJob

class PageLoader(
    private val passages: List<Any>?,
    private val repository: BibleViewModel,
    private val book: String,
    private val chapter: Int,
    private val translation: String,
    private val verse: Int,
    private val settings: AidSwitches,
) {
    suspend fun load(stateFlow: MutableState<List<Any>?>) {
        // Only loads when no passages were handed in.
        if (passages == null) {
            // When passages were supplied, nothing is written and the state keeps its previous
            // value.
            stateFlow.value = runJob(PackFetchJob(repository, book, chapter, translation, verse, settings))
        }
    }
}
