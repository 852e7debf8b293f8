/*
 * Feeds snapshot reads of the list state into a writer bound to the shared state; collecting
 * suspends until the coroutine is cancelled.
 */
package app.verse

class PagerCollector(private val pager : androidx.compose.foundation.lazy.LazyListState , private val state : androidx.compose.runtime.MutableState<Any?> ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val pageReader = PagerPageReader(pager, 0)
        // snapshotFlow re-runs the reader when state it read changes, emitting only distinct
        // values.
        androidx.compose.runtime.snapshotFlow(pageReader).collect(PageStateWriter(state, 1))
    }
}
