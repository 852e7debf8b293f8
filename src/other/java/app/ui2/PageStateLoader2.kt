/*
 * Runs VersionSuspend for the book and chapter inside a coroutineScope and publishes its result as
 * produced state.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

internal class PageStateLoader2(private val repository: BibleViewModel, private val bookId: Int, private val chapter: Int) {
    suspend fun load(result: ProduceStateScope<Any?>) {
        result.value = coroutineScope(VersionSuspend(repository, bookId, chapter))
    }
}
