// A plain stand-in for Google Play's in-app updates (Play Core is not served here, and no Play Store
// is there to ask): the app is always the newest that Play has, so the update info says "no update
// available" and no install ever starts. Called members only.
package com.google.android.play.core.appupdate

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener

/** What Play knows of an update: UpdateAvailability's 1 (none) or 2 (one), and its install intent. */
class AppUpdateInfo(private val availability: Int, val pendingIntent: PendingIntent?) {
    fun updateAvailability(): Int = availability
}

class AppUpdateManager {
    private val listeners = ArrayList<InstallStateUpdatedListener>()

    /** Play's answer: no update available. */
    val appUpdateInfo: Task<AppUpdateInfo> get() = Task(AppUpdateInfo(1, null), null)

    fun registerListener(listener: InstallStateUpdatedListener) { listeners += listener }

    fun unregisterListener(listener: InstallStateUpdatedListener) { listeners -= listener }

    /** Installs a downloaded update and restarts the app; with none downloaded there is nothing to do. */
    fun completeUpdate() {}
}

object AppUpdateManagerFactory {
    fun create(context: Context): AppUpdateManager = AppUpdateManager()
}
