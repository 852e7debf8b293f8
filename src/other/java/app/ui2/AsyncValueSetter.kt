/*
 * Loads the value for its chapter id from the view model and stores the result in the given state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope

class AsyncValueSetter(
    private val chapterId: Long,
    private val viewModel: BibleViewModel,
) {
    suspend fun run(uiState: MutableState<String?>) {
        uiState.value = coroutineScope { viewModel.loadValue(chapterId) }
    }
}
