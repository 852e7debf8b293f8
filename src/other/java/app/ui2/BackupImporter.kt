/*
 * Runs a backup import on the IO dispatcher, then, back in the caller's context, resets the view
 * model's busy flag, pending import and active-import entry before showing a localized success or
 * failure message.
 */
package app.ui2

import app.importing.ImportOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the import off the main thread, then clears the busy and pending import state and
 *  reports the outcome. */
private suspend fun CoroutineScope.BackupImporter(
    viewModel: BibleViewModel,
    results: List<*>,
    input: ImportOptions,
    importKey: String,
    title: String,
    importingNotice: String,
) {
    // runCatching sits inside the IO block, so a failed import comes back as a Result instead of
    // throwing, and the state reset below runs either way.
    val imported = withContext(Dispatchers.IO) {
        runCatching { viewModel.importBackup(results, input, importKey, title, importingNotice) }
    }
    viewModel.setBusy(false)
    viewModel.pendingImport.value = null
    // Removal takes importLock, so it is serialized with any other code that locks it around
    // activeImports.
    synchronized(viewModel.importLock) { viewModel.activeImports.remove(importKey) }
    val result = imported.getOrNull()
    // On success the message names the result's code; otherwise it carries the caught exception's
    // message.
    viewModel.showMessage(result?.let { BibleComposables.getLocalizedString("{0} added, with word studies. Pick it from the version menu.", it.code) }
        ?: BibleComposables.getLocalizedString("Couldn't import: {0}", imported.exceptionOrNull()?.message))
}
