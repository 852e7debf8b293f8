/*
 * Suspending producer for produceState that runs ChapterLoad inside a coroutineScope and publishes
 * its result as the state value.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

/** Fills the produced state with the result of [ChapterLoad]. */
internal class StateLoader(
    private val viewModel: BibleViewModel,
    private val chapter: Int,
    private val source: ChapterSource,
) : suspend (ProduceStateScope<ChapterContent?>) -> Unit {
    override suspend fun invoke(p1: ProduceStateScope<ChapterContent?>) {
        // coroutineScope waits for any children launched by ChapterLoad before the value is
        // assigned.
        p1.value = coroutineScope(ChapterLoad(viewModel, chapter, source))
    }
}
