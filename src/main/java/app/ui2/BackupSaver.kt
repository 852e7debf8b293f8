/*
 * Runs RunCatchingJob with the picked file on the view model's dispatcher, then shows a localized
 * success or failure message chosen by its Boolean result.
 */
package app.ui2

import app.bible.ui.BibleComposables
import app.ui2.BibleViewModel
import app.io.PickedFile
import kotlinx.coroutines.withContext

suspend fun BackupSaver(viewModel: BibleViewModel, result: PickedFile) {
	val onError = if (withContext(viewModel.dispatcher, RunCatchingJob(viewModel, result, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Boolean) {
		BibleComposables.getLocalizedString("Backup saved.")
	} else {
		BibleComposables.getLocalizedString("Backup failed.")
	}
	viewModel.showMessage(onError)
}
