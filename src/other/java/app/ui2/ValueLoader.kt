/*
 * Runs repository.loadRange(fromBook, toBook) on Dispatchers.Default and then stores its result in
 * target.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class ValueLoader(
    private val repository: BibleViewModel,
    private val fromBook: Int,
    private val toBook: Int,
) {
    suspend fun load(target: MutableState<Any?>) {
        target.value = Dispatchers.Default { repository.loadRange(fromBook, toBook) }
    }
}
