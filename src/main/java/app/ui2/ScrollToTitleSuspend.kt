package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.bible.Tribe

/**
 * Scrolls the list to four positions past the entry whose key is [targetId].
 */
suspend fun scrollToTitleSuspend(
    listState: LazyListState,
    itemsState: MutableState<List<Tribe>>,
    targetId: String
) {
    val index = itemsState.value.indexOfFirst { it.key == targetId }
    // A missing key (-1) scrolls to index 3, and a match at 10 scrolls to 14.
    val scrollIndex = (index + 4).coerceAtLeast(0)
    listState.scrollToItem(scrollIndex)
}
