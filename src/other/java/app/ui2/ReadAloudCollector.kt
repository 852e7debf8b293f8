package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.ui.runInBackground

class ReadAloudCollector(private val vm: BibleViewModel) {

    /** Runs the loader in the background and stores its result in [state]. */
    suspend fun collect(state: MutableState<Any?>) {
        // The state keeps its previous value until the background call returns.
        state.value = runInBackground(FetchDataCoroutine(vm, null))
    }
}
