/*
 * Works out the latest version from one of three sources picked by source.ordinal and stores the
 * check time. It publishes that version to viewModel.availableVersion only when it is newer than
 * AppState.appName and not snoozed for it. A null result, or one that is not newer, clears the
 * published value, and an empty result skips the comparison.
 */
package app.ui2

import app.bible.UsageTracker
import app.bible.VersionSource
import app.callbacks.AppState
import app.io.PrefsEditorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VersionCheckJob(
    private val source: VersionSource,
    private val viewModel: BibleViewModel,
    private val now: Long
) {
    suspend fun run() {
        val latest = when (source.ordinal) {
            // Ordinal 1 fetches nothing: a true session check gives an empty result, and anything
            // else, including a thrown exception, gives null.
            1 ->
                if (runCatching { AppState.session?.invoke() }.getOrNull() == true) "" else null
            2 ->
                withContext(Dispatchers.IO) {
                    FetchLatestVersionTask(2, null).invokeSuspend(Unit) as String?
                }
            else ->
                withContext(Dispatchers.IO) {
                    FetchLatestVersion(2, null).invokeSuspend(Unit) as String?
                }
        }
        val editor = viewModel.sharedPreferences.edit()
        // The check time is stored before any comparison, so it is recorded even when nothing ends
        // up shown.
        PrefsEditorWrapper(editor).editor.putLong("versionChecked", now)
        editor.apply()
        val installed = AppState.appName
        val shown = viewModel.availableVersion
        if (latest != null) {
            if (latest.length > 0) {
                // Compare version parts numerically; missing parts count as 0
                val latestParts = latest.split('.').map { it.toIntOrNull() ?: 0 }
                val installedParts = installed.split('.').map { it.toIntOrNull() ?: 0 }
                // Example: latest 2.1 against installed 2.0.5 gives [2,1] and [2,0,5]. At index 1,
                // 1 > 0 breaks out to show it, while 2.0 against 2.0.0 runs past max and clears
                // it.
                val max = maxOf(latestParts.size, installedParts.size)
                var index = 0
                while (true) {
                    if (index >= max) {
                        shown.value = null
                        return
                    }
                    val part = latestParts.getOrElse(index) { 0 }
                    val installedPart = installedParts.getOrElse(index) { 0 }
                    if (part != installedPart) {
                        if (part > installedPart) break
                        shown.value = null
                        return
                    }
                    index++
                }
            }
            val skippedTag = viewModel.sharedPreferences.getString("versionLaterFor", "")
            val snoozedAt = viewModel.sharedPreferences.getLong("versionLater", 0L)
            if ((skippedTag ?: "") == latest && now - snoozedAt < 604_800_000L)  // version已跳过
                return
            // The event is tracked only when no version was shown before.
            if (shown.value == null)
                UsageTracker.trackEvent("New version shown")

            shown.value = latest
        } else
            shown.value = null
    }
}
