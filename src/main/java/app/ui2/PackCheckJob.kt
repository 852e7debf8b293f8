/*
 * Waits eight seconds, then starts a pack update check at most once per run of the view model. It
 * skips the check when this app checked in the last 20 hours and no pack waits for Wi-Fi.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.callbacks.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours

suspend fun packCheckJob(owner: BibleViewModel) {
    delay(8000L)
    if (owner.packCheckStarted) return
    val now = System.currentTimeMillis()
    val appName = AppState.appName
    val lastCheck = owner.sharedPreferences
    val checkedBy = lastCheck.getString("packsCheckedBy", null)
    // A check counts as recent only when this app name stored it and it is under 20 hours old. A
    // missing timestamp reads as 0, so it is never recent.
    val checked = checkedBy == appName &&
        now - lastCheck.getLong("packsChecked", 0L) < 20.hours.inWholeMilliseconds
    val packs = owner.waitingForWifi
    // A recent check only needs repeating while some pack still waits for Wi-Fi
    if (checked && packs.isEmpty()) return
    // The flag is set before launching, so a later call returns at the guard above.
    owner.packCheckStarted = true
    owner.viewModelScope.launch { owner.checkPackUpdates() }
}
