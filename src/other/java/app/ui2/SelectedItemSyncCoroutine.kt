/*
 * Coroutine step that looks for the pending bookmark's key among the tag entries. On a match it
 * records the bookmark's label, sets the list index and clears the pending value. Nothing changes
 * when no bookmark is pending, its key normalizes to null, items is null or no entry matches.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import model.TagEntry

class SelectedItemSyncCoroutine(
    val items: List<TagEntry>?,
    val selectedBookmark: MutableState<PendingBookmark?>,
    val listState: MutableIntState,
    val lastSelection: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = selectedBookmark.value ?: return
        val key = BibleScreens.normalizeStrongNumber(pending.key) ?: return
        if (items != null) {
            // Both keys pass through normalizeStrongNumber, and only the first match counts.
            val index = items.indexOfFirst { BibleScreens.normalizeStrongNumber(it.code) == key }
            if (index >= 0) {
                // Only jump when no position has been taken yet, then consume the pending selection
                if (listState.intValue < 0) {
                    lastSelection.value = pending.label
                    listState.intValue = index
                    selectedBookmark.value = null
                }
            }
        }
    }
}
