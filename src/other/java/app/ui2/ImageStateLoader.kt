package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope

/** Loads the state for [key] and stores the result in the given state. */
internal class ImageStateLoader(private val editor: BibleViewModel, private val key: String) {
    suspend fun load(state: MutableState<Any?>) {
        // The state is written only after fetchState finishes. If it throws, the state keeps its
        // old value.
        val responseText = coroutineScope { fetchState(editor, key) }
        state.value = responseText
    }
}
