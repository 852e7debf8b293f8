/*
 * Removes a downloaded document in order: it clears its cache on the IO dispatcher, marks it
 * removed in the view model, then shows a localized message naming it.
 */
package app.ui2

import app.bible.ui.BibleComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes a download off the device and tells the reader it happened.
 */
internal class DownloadRemover(
    private val repository: BibleViewModel, private val documentId: String
) {
    suspend fun remove() {
        // withContext suspends until the clearing finishes, so the mark and the message come after
        // it.
        withContext(Dispatchers.IO) { ClearCacheSuspend(repository, documentId)() }
        repository.markRemoved(documentId)
        repository.showMessage(
            BibleComposables.getLocalizedString(
                "{0} removed from this device. Download it again at any time.",
                BibleViewModel.displayName(documentId)
            )
        )
    }
}
