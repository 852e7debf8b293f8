/*
 * Suspends while collecting the list's interaction events, handing each to a DispatchAction bound
 * to owner.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class DispatchJob(
    private val state: LazyListState,
    private val owner: MutableState<Any?>
) {
    suspend fun run() {
        state.interactionSource.interactions.collect(DispatchAction(owner))
    }
}
