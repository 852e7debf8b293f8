package app.ui2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list to the given item. */
internal class ItemSaver(private val store: LazyListState, private val request: LazyListItemInfo) {
    /**
     * Jumps without animation to the index held in the item info.
     */
    suspend fun run() {
        store.scrollToItem(request.index)
    }
}
