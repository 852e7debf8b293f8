/*
 * When the controller's int value is zero or more, scrolls the list to its first item and then
 * records a "Word study" usage entry. A negative value does nothing.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.data.UsageLog
import kotlinx.coroutines.CoroutineScope

class WordStudyLogger(private val store: LazyListState, private val controller: MutableIntState) : suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        if (controller.intValue >= 0) {
            store.scrollToItem(0)
            UsageLog.record("Word study")
        }
    }
}
