package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.support.runTask

/** Fills the produced state with the result of a [SuggestionBuilder] run for this key and value. */
class SaveValueLoader(
    private val viewModel: BibleViewModel,
    private val key: String,
    private val value: String,
) {
    suspend fun load(
        holder: ProduceStateScope<String?>,
    ) {
        val viewModel = this.viewModel
        val key = this.key
        val value = this.value
        // The fourth argument is always null here; whatever the run returns, null included,
        // becomes the produced state.
        val builder = SuggestionBuilder(viewModel, key, value, null)
        val result = runTask(builder)
        holder.value = result
    }
}
