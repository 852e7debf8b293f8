package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.util.runLoader

/** Sets the produced state to the result of [FeedSectionLoader]. */
class StatsLoader(
    private val source: BibleViewModel,
    private val entries: List<*>,
    private val query: String
) {
    suspend operator fun invoke(scope: ProduceStateScope<FeedData?>) {
        // The state changes only once the loader returns; if it throws, it stays unchanged.
        val data = runLoader(FeedSectionLoader(source, entries, query))
        scope.value = data
    }
}
