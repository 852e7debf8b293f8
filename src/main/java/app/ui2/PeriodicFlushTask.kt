package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Every three minutes, while active, calls [BibleViewModel.refresh]
 *  when [BibleViewModel.autoRefreshEnabled] is set. */
internal suspend fun CoroutineScope.periodicFlush(vm: BibleViewModel) {
    while (isActive) {
        // The first refresh comes three minutes after start; cancellation during delay ends the
        // loop.
        delay(3 * 60 * 1_000L)
        if (vm.autoRefreshEnabled) vm.refresh()
    }
}
