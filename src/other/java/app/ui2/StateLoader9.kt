package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

/** Loads the entry for [key] and publishes it as the produced state. */
private suspend fun ProduceStateScope<Any?>.StateLoader9(
    viewModel: BibleViewModel,
    key: String,
) {
    // Suspends until the entry loads; until then the state keeps its initial value.
    value = coroutineScope { viewModel.loadEntry(key) }
}
