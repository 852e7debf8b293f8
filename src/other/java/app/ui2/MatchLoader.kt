/*
 * Publishes a match set for a query into produce-state: an empty set when the trimmed query is
 * under three characters, else the set TagCollector returns via runOnIo.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope

class MatchLoader(
    private val repository: VerseIndex,
    private val viewModel: BibleViewModel,
    private val query: String
) {
    suspend fun load(result: ProduceStateScope<Set<String>>) {
        // Queries shorter than three characters produce no matches
        if (query.trim().length < 3) {
            result.value = emptySet()
        } else {
            result.value = runOnIo(TagCollector(repository, viewModel, query, null)) as Set<String>
        }
    }
}
