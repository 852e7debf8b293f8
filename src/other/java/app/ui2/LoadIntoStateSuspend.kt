package app.ui2

import app.bible.Passage

/**
 * Fills a produced state with what [LoadIntoStateCoroutine] loads.
 */
class LoadIntoStateSuspend(
    private val repository: Passage,
    private val viewModel: BibleViewModel,
    private val key: String
) : suspend (androidx.compose.runtime.ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(state: androidx.compose.runtime.ProduceStateScope<Any?>) {
        // The state receives whatever runOnIo returns for the coroutine, with no cast or check.
        state.value = app.ui.runOnIo(LoadIntoStateCoroutine(repository, viewModel, key))
    }
}
