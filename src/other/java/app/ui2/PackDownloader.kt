/*
 * Downloads a pack on the IO dispatcher, then updates the view model and reports the outcome. The
 * id leaves the download queue and the active set whether the download succeeds or fails. Only for
 * the id "az" does azReady record success. If the pack is the current one, its pending, running
 * and busy states are reset either way. Otherwise messages appear unless clearMsg is set.
 */
package app.ui2

import app.bible.ReferenceException
import app.bible.UsageTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun packDownloader(viewModel: BibleViewModel, id: String, progress: DownloadProgress, clearMsg: Boolean) {
    val imgContent: Result<Unit> = withContext(Dispatchers.IO) { downloadPack(viewModel, id, progress) }
    viewModel.downloadQueue.remove(id)
    viewModel.activeDownloads.remove(id)
    if (id == "az") viewModel.azReady.value = imgContent.isSuccess
    imgContent.onSuccess {
        UsageTracker.track("Pack downloaded", mapOf("pack" to id))
        viewModel.loadPack(id)
        if (viewModel.currentPackId() == id) {
            viewModel.setPackPending(null)
            viewModel.clearPack(id)
            viewModel.stopRunning()
            viewModel.packBusy.value = false
        } else if (!clearMsg) {
            viewModel.showMessage(format("{0} downloaded: ready to use, also offline.", BibleViewModel.packLabel(id)))
        }
    }
    imgContent.onFailure { info ->
        if (viewModel.currentPackId() == id) {
            viewModel.setPackPending(null)
            viewModel.stopRunning()
            viewModel.packBusy.value = false
        }
        if (!clearMsg) {
            val msg: String
            // A ReferenceException gets a hint about resuming instead of the cause's own message.
            if (info is ReferenceException) {
                msg = format("{0} stopped. Download it again to carry on where it stopped.", BibleViewModel.packLabel(id))
            } else {
                val prefix: String = format("{0} didn't download: ", BibleViewModel.packLabel(id))
                var message: String = info.message ?: format("something went wrong")
                // Lowercases the first character so the cause reads as part of the sentence, e.g.
                // "Timeout" ends up as "...: timeout.".
                message = message.replaceFirstChar { it.lowercase(Locale.ROOT) }
                msg = "$prefix$message."
            }
            viewModel.showMessage(msg)
        }
    }
}
