/*
 * Copies a LazyListState's scroll-in-progress flag into a MutableState on each change, suspending
 * until the calling coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal suspend fun flowCollectCoroutine(source: LazyListState, collector: MutableState<Boolean>) {
    snapshotFlow { source.isScrollInProgress }
        .collect { flag ->
            collector.value = flag
        }
}
