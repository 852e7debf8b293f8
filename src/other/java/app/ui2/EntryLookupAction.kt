package app.ui2

import app.bible.ui.BibleComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks up the entry for [uid] and shows it, or a "No entry" notice if there is none. */
class EntryLookupAction(
  private val viewModel: BibleViewModel,
  private val uid: String,
) {
  suspend fun run() {
    val entry = withContext(Dispatchers.IO) { viewModel.findEntry(uid) }
    // Without an '@' the whole uid is shown, and underscores become spaces, so "x@a_b" shows "a
    // b".
    if (entry != null) viewModel.showEntry(entry.content)
    else viewModel.showMessage(BibleComposables.getLocalizedString("No entry for {0}.", uid.substringAfter('@').replace('_', ' ')))
  }
}
