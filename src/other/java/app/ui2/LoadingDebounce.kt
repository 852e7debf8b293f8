/*
 * Raises a loading flag for four seconds and then clears it. It does nothing when the view model
 * has already loaded the saved id.
 */
package app.ui2

import androidx.compose.runtime.MutableState

internal class LoadingDebounce(
    private val viewModel: BibleViewModel,
    private val savedId: Long,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        if (viewModel.loadedId.longValue == savedId) return
        loadingState.value = true
        kotlinx.coroutines.delay(4000)
        loadingState.value = false
    }
}
