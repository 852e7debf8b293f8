package app.ui2

/**
 * Fills a produced state with the list [LoadPageCoroutine] loads, or with an
 * empty list when disabled or without items.
 */
class LoadListStateSuspend(
    private val enabled: Boolean,
    private val items: List<*>?,
    private val viewModel: BibleViewModel,
    private val source: ReaderState
) : suspend (androidx.compose.runtime.ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(state: androidx.compose.runtime.ProduceStateScope<Any?>) {
        // When enabled is false or items is null, the result is an empty list and
        // LoadPageCoroutine is not started. The state is written in both cases.
        val list: List<*> = if (enabled && items != null) {
            app.ui.runOnIo(LoadPageCoroutine(viewModel, items, source)) as List<*>
        } else {
            emptyList<Any?>()
        }
        state.value = list
    }
}
