package app.callbacks

import android.app.PendingIntent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Runs the client's request and reports whether it answered with status 2 and a pending intent. */
class PendingIntentCheckCoroutine(private val client: AppUpdateManager) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val result = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            val task = client.appUpdateInfo
            // Success resumes the coroutine with the result; a failure with null.
            task.addOnSuccessListener { continuation.resume(it) }
            task.addOnFailureListener { continuation.resume(null) }
        }
        // A null result or any other status returns false.
        if (result != null && result.updateAvailability() == 2) {
            val intent: PendingIntent? = result.pendingIntent
            return intent != null
        }
        return false
    }
}
