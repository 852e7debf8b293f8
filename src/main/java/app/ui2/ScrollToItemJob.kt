/*
 * Scrolls to the row after the title tagged "n:"+key; with no match, -1+1 gives row 0.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemJob(
    titles: List<Triple<*, *, *>>,
    lazy: LazyListState,
    itemKey: String?,
) {
    val index = titles.indexOfFirst { it.third == "n:" + itemKey }
    lazy.scrollToItem((index + 1).coerceAtLeast(0))
}
