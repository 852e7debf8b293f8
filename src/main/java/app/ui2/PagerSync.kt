/*
 * Jumps the wrapped lazy list straight back to its first item, without animating.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

internal class PagerSync(private val list: LazyListState) {
    suspend fun scrollToTop() {
        list.scrollToItem(0)
    }
}
