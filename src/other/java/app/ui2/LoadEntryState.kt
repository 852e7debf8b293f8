/*
 * Looks up the name entry for a link; stores its key when found, otherwise shows a not-found
 * message.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.NameEntry

suspend fun loadEntryState(viewModel: BibleViewModel, label: EntryLink, item: MutableState<String?>) {
    val entry = loadTitle(viewModel, label) as NameEntry?
    if (entry != null) item.value = label.key
    else viewModel.showMessage(format("No entry for {0}.", label.text))
}
