/*
 * Scrolls the list to its first item with animation, suspending until done.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

suspend fun StateSyncCoroutine(owner: LazyListState) {
    owner.animateScrollToItem(0)
}
