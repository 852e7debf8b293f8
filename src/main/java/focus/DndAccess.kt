package focus

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

/** Do Not Disturb for focus time, through NotificationManager's interruption filter and its policy access. */
class DndAccess(private val context: Context, private val manager: NotificationManager) {
    /** Whether the user has allowed this app to change Do Not Disturb. */
    fun granted(): Boolean = manager.isNotificationPolicyAccessGranted

    /** Turns Do Not Disturb on (priority only: calls and alarms the user allows still come) or off again. */
    fun silence(on: Boolean) {
        if (!granted()) return
        manager.setInterruptionFilter(if (on) NotificationManager.INTERRUPTION_FILTER_PRIORITY else NotificationManager.INTERRUPTION_FILTER_ALL)
    }

    /** Opens Android's page where the user allows the app to turn Do Not Disturb on and off. */
    fun requestAccess() {
        context.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** The access on this device, or null before Android 6, which has no policy to ask for. */
        fun of(context: Context): DndAccess? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return null
            return DndAccess(context, manager)
        }
    }
}
