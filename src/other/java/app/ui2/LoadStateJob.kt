/*
 * Sets the produceState value to whatever ChapterLookup returns for the given page and count, run
 * inside a coroutineScope.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

class LoadStateJob(
    private val viewModel: BibleViewModel,
    private val page: Int,
    private val count: Int
) {
    suspend fun run(scope: ProduceStateScope<Any?>) {
        scope.value = coroutineScope {
            ChapterLookup(
                viewModel, page, count
            ).invoke()
        }
    }
}
