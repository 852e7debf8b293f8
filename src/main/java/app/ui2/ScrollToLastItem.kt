package app.ui2

import androidx.compose.foundation.lazy.LazyListState

class ScrollToLastItem(private val list: SiteFilterState, private val scrollState: LazyListState) {
    /**
     * Does nothing when the list is empty and no reply is pending.
     */
    suspend fun run() {
        // One extra row is shown while a reply is pending
        (list.messages.size + if (list.isPending()) 1 else 0).takeIf { it > 0 }?.let { scrollState.scrollToItem(it - 1) }
    }
}
