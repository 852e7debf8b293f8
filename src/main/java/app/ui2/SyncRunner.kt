/*
 * Runs one sync with Google Drive for the view model. It takes the given token or asks
 * authorizeDrive for one, then builds a SyncEngine over the local sync database, a RemoteCache and
 * the images folder, and runs SyncPass on the IO dispatcher. On success it clears the status,
 * saves the sync time, refreshes content if anything arrived, schedules the next sync and may show
 * a message. setBusy(false) sits in finally, so busy state clears on early returns and on errors
 * too.
 */
package app.ui2

import app.bible.RemoteCache
import app.bible.StreamException
import app.bible.SyncEngine
import app.bible.Transform
import app.bible.ui.getLocalizedString
import app.io.AuthError
import app.io.PrefsEditorWrapper
import app.io.ResolutionRequired
import app.io.TokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Path.Companion.toOkioPath
import java.util.concurrent.CancellationException

internal suspend fun BibleViewModel.SyncRunner(
    interval: Long,
    manual: Boolean,
    announce: Boolean,
    offlineToken: String? = null
) {
    setBusy(true)
    try {
        // Use the given token if there is one; otherwise ask Drive for authorization.
        val token: String = offlineToken ?: when (val auth = runCatching { authorizeDrive() }
            .getOrElse { AuthError(it.message ?: "offline") }) {
            is TokenResult -> auth.token
            is ResolutionRequired -> {
                // Leaves syncing true with a re-authorization status and schedules no further
                // sync.
                syncing.value = true
                syncStatus.value =
                    getLocalizedString("Google needs you to allow access again.")
                return
            }

            else -> {
                syncStatus.value = getLocalizedString("Couldn't reach Google Drive ({0}).", (auth as AuthError).reason)
                return
            }
        }

        // The Transform callback bumps marksChanged, so observers of that counter can react while
        // the engine works.
        val engine = SyncEngine(
            syncDatabase,
            RemoteCache(token, 0),
            syncDeviceId(),
            java.io.File(context.filesDir, "images").toOkioPath(),
            Transform { marksChanged.intValue++ },
        )
        // The sync pass runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { SyncPass(engine).run() }

        syncStatus.value = null
        syncing.value = false
        lastSyncTime.longValue = System.currentTimeMillis()
        val editor = sharedPreferences.edit()
        // The value is written through the wrapper's editor and committed with apply on the same
        // editor.
        PrefsEditorWrapper(editor).editor.putLong("lastSync", lastSyncTime.longValue)
        editor.apply()
        if (result.received > 0 || result.changedImages > 0) refreshContent(jumpToToday = true)
        scheduleSync(interval, manual)
        // The message is skipped if a snackbar is already showing.
        if (announce && snackbarMessage.value == null) {
            val message = if (result.received > 0) {
                getLocalizedString("Synced: changes from your other devices are here.")
            } else {
                getLocalizedString("Synced with Google Drive.")
            }
            showMessage(message)
        }
    } catch (e: StreamException) {
        // A StreamException is treated like ResolutionRequired.
        syncing.value = true
        syncStatus.value =
            getLocalizedString("Google needs you to allow access again.")
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting a failed sync.
        throw e
    } catch (e: Exception) {
        // Falls back to the exception's class name when it has no message; no next sync is
        // scheduled here.
        syncStatus.value =
            getLocalizedString("Sync didn't finish: {0}. It will try again.", e.message ?: e::class.simpleName)
        if (announce) showMessage(getLocalizedString("Sync didn't finish. It will try again."))
    } finally {
        setBusy(false)
    }
}
