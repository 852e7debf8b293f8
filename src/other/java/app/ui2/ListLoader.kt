package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.Passage
import app.support.runJob

/** Resolves the list for [query]; with no query the stored value is null. */
class ListLoader(
    private val query: String?,
    private val repository: BibleViewModel,
    private val database: Passage,
    private val name: String,
) {
    suspend fun load(stateValue: MutableState<List<Any>?>) {
        // A null query clears any earlier list. The query text itself never reaches the job.
        stateValue.value = if (query != null) {
            runJob(ResolveJob(database, repository, name))
        } else {
            null
        }
    }
}
