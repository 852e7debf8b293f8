/*
 * Runs LoadStateSuspend through runOnIo and assigns its result to the produceState scope's value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

suspend fun ProduceStateScope<Any?>.loadState(noteItem: NoteItem, viewModel: BibleViewModel, state: String) {
    runOnIo(LoadStateSuspend(noteItem, viewModel, state, null)).let {
        value = it
    }
}
