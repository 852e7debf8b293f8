/*
 * Sets the produceState value to the result of DecodeBitmap for the query, or to null without
 * decoding when there is no query.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

class LoadResultJob(
    private val mode: Int,
    private val viewModel: BibleViewModel,
    private val query: String?
) {
    suspend fun run(scope: ProduceStateScope<SearchResult?>) {
        scope.value =
            if (query != null) {
                coroutineScope {
                    DecodeBitmap(mode, viewModel, query).invoke()
                }
            } else null
    }
}
