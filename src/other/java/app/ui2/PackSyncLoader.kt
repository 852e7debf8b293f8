/*
 * Fetches the list of available packs on the IO dispatcher, publishes it and records when and by
 * whom the check ran. It then queues an update for each installed pack whose offered version is
 * newer. A null list only clears checkingPacks. The queue is started only after every pack has
 * been examined.
 */
package app.ui2

import android.content.SharedPreferences
import app.io.PrefsEditorWrapper
import app.bible.ui.PackInfo
import app.bible.PackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackSyncLoader(private val viewModel: BibleViewModel, private val checkedAt: Long, private val checkedBy: String) {
    suspend fun load() {
        val list = withContext(Dispatchers.IO, PackSyncTask(viewModel)) as List<*>?
        if (list == null) {
            viewModel.checkingPacks = false
            return
        }
        viewModel.availablePacks.value = list
        val prefsEditor = (viewModel.settings.prefs as SharedPreferences).edit()
        val editor = PrefsEditorWrapper(prefsEditor).editor
        editor.putLong("packsChecked", checkedAt)
        editor.putString("packsCheckedBy", checkedBy)
        prefsEditor.apply()
        for (pack in list as List<PackInfo>) {
            val packId = pack.id
            val found = PackManager.installedVersion(viewModel.context, packId)
            // A pack with id "az" that is installed but reports no version counts as version 6.
            val installedVersion: Int? = if (found == null && packId == "az" && PackManager.isInstalled(viewModel.context, packId)) 6 else found
            if (installedVersion != null) {
                val newVersion = pack.version
                if (newVersion <= installedVersion) continue
                // Packs already in activeDownloads are left alone.
                if (viewModel.activeDownloads.containsKey(pack.id)) continue
                val queue = viewModel.downloadQueue
                // A queued entry for the same version is reused; otherwise any older entries for
                // this pack are removed and a new one is added.
                val download = queue.firstOrNull { it.packId == pack.id && it.pack.version == newVersion }
                    ?: PackDownload(pack.id, installedVersion, pack).also { created ->
                        queue.removeAll { it.packId == pack.id }
                        queue.add(created)
                    }
                // Downloads that are waiting for wifi or that failed are moved back to NEXT.
                if (download.status() == DownloadStatus.WAITING_FOR_WIFI || download.status() == DownloadStatus.FAILED) {
                    download.statusState.value = DownloadStatus.NEXT
                }
            }
        }
        BibleViewModel.runQueue(viewModel)
        viewModel.checkingPacks = false
    }
}
