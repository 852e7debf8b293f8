package app.ui2

import app.bible.FunctionAdapter
import app.bible.RemoteCache
import app.bible.StreamException
import app.bible.SyncEngine
import app.io.AuthError
import app.io.PrefsEditorWrapper
import app.io.ResolutionRequired
import app.io.TokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

private suspend fun BibleViewModel.SyncRunner(
    interval: Long,
    manual: Boolean,
    announce: Boolean,
    offlineToken: String? = null
) {
    setBusy(true)
    try {
        // Use the given token if there is one; otherwise ask Drive for authorization.
        val token: String = offlineToken ?: when (val auth = runCatching { services.drive.authorize() }
            .getOrElse { AuthError(it.message ?: "offline") }) {
            is TokenResult -> auth.token
            is ResolutionRequired -> {
                // Unlike the success path, syncing stays true while the status asks for access
                // again.
                syncing.value = true
                syncStatus.value =
                    getLocalizedString("Google needs you to allow access again.")
                return
            }

            is AuthError -> {
                syncStatus.value = getLocalizedString("Couldn't reach Google Drive ({0}).", auth.reason)
                return
            }
        }

        val engine = SyncEngine(
            local = bookStore,
            remote = RemoteCache(token, 0),
            conflicts = conflicts,
            notes = notes,
            ai = FunctionAdapter(this),
        )
        // Save the current reading position before the sync pass runs.
        pageInfo()?.let { (bookNumber, chapterIndex, pos) ->
            withContext(dispatcher) { SaveLastReadJob(bookNumber, chapterIndex, pos) }
        }
        // The sync pass runs on the IO dispatcher, after the reading position is saved.
        val result = withContext(Dispatchers.IO) { SyncPass(engine) }

        syncStatus.value = null
        syncing.value = false
        lastSyncAt.longValue = System.currentTimeMillis()
        val editor = settingsStore.prefs.edit()
        // Stores the same timestamp just shown in lastSyncAt; apply() writes asynchronously.
        PrefsEditorWrapper(editor).editor.putLong("lastSync", lastSyncAt.longValue)
        editor.apply()
        // Refresh only when something arrived or images changed.
        if (result.received > 0 || result.changedImages > 0) refreshContent(jumpToToday = true)
        scheduleSync(interval, manual)
        // Skip the announcement if another message is already waiting.
        if (announce && pendingMessage.value == null) {
            val message = if (result.received > 0) {
                getLocalizedString("Synced: changes from your other devices are here.")
            } else {
                getLocalizedString("Synced with Google Drive.")
            }
            showMessage(message)
        }
    } catch (e: StreamException) {
        syncing.value = true
        syncStatus.value =
            getLocalizedString("Google needs you to allow access again.")
    } catch (e: CancellationException) {
        // Rethrow so coroutine cancellation is not swallowed by the general catch below.
        throw e
    } catch (e: Exception) {
        syncStatus.value =
            getLocalizedString("Sync didn't finish: {0}. It will try again.", e.message ?: e::class.simpleName)
        if (announce) showMessage(retryLabel())
    } finally {
        // Runs on every exit, including the early returns for missing authorization.
        setBusy(false)
        restoreSettings(manual)
    }
}

private fun BibleViewModel.restoreSettings(manual: Boolean) {
    // Only manual runs capture settings, and only while none are saved yet.
    if (!manual || savedSettings != null) return

    // The chapters() index is clamped into the layers' index range.
    val yellow = readerLayers().layers.getOrNull(chapters().coerceIn(0, readerLayers().layers.lastIndex))
    if (yellow == null || yellow.fontSize.longValue >= 1000) return

    savedSettings = yellow.getSettings()
}
