package app.ui2

import M.p0_2
import app.bible.ui.HttpClient

suspend fun p0_2.loadState(noteItem: NoteItem, viewModel: BibleViewModel, state: String) {
    // The result of the executed LoadStateSuspend is passed straight to setValue.
    HttpClient.execute(LoadStateSuspend(noteItem, viewModel, state, null)).let {
        setValue(it)
    }
}
