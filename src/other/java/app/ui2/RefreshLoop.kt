/*
 * While the view model reports a pending refresh, stamps the current time into the shared clock
 * every fifteen seconds.
 */
package app.ui2

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

class RefreshLoop(val provider: BibleViewModel, val clock: MutableLongState) {
    suspend fun await() {
        while (provider.pendingRefresh() != null) {
            val now = System.currentTimeMillis()
            clock.longValue = now
            delay(15000L)
        }
    }
}
