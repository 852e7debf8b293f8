package app.ui2

import app.bible.Passage2

/**
 * Fills a produced state with what [LoadIntoStateCoroutine] loads.
 */
class LoadIntoStateSuspend(
    private val repository: Passage2,
    private val viewModel: BibleViewModel,
    private val key: String
) : suspend (M.p0_2) -> Unit {
    override suspend fun invoke(state: M.p0_2) {
        // The state receives whatever r6.d_2.e returns for the coroutine, with no cast or check.
        state.value = r6.d_2.e(LoadIntoStateCoroutine(repository, viewModel, key))
    }
}
