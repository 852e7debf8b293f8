/*
 * Scrolls the held list state instantly to its first item.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

internal class CacheWarmer(val cacheSource: LazyListState) {
  suspend fun warm() {
    cacheSource.scrollToItem(0)
  }
}
