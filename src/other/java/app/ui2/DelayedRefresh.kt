/*
 * Waits four seconds, then runs a SuspendedRunner for the view model on the IO dispatcher.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedRefresh(
    private val viewModel: ViewModelHolder,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(4000)
        withContext(Dispatchers.IO, SuspendedRunner(viewModel, null))
    }
}
