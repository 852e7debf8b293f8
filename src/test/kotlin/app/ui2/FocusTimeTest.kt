/*
 * Exercises focus time in two ways. Through the screen, the first test covers the prompt for
 * policy access, the Android settings page it opens, Do Not Disturb switched on for a timed
 * session and off when the session ends, and a session with no end. Through the view model
 * directly, the second shows that an expiry poll given an earlier end leaves the current session
 * running, one given its own end stops it, and without policy access the interruption filter stays
 * as it was. Both tests share the application's notification manager, whose policy access the
 * Robolectric shadow grants or withdraws.
 */
package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.lifecycle.ViewModelProvider
import com.tortabex.app.MainActivity
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class FocusTimeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun focusTimeAsksForDoNotDisturbThenSilencesNotificationsUntilItIsEnded() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap focusMenu")
            assertTrue(screen.shows("allow Ink & Word to turn Do Not Disturb on and off"))
            screen.command("tap focusAllow")
            // Without access, allowing sends the user to Android's notification policy settings,
            // seen as the next activity the shadow recorded.
            assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
            // The user allows it on Android's page and comes back.
            shadowOf(notifications).setNotificationPolicyAccessGranted(true)
            screen.command("tap focusClose")
            screen.command("tap focusMenu")
            assertTrue(screen.shows("Notifications are silenced while it's on"))
            screen.command("tap focusFor:15")
            // Priority is the filter set while a session runs; ending it brings back the all
            // filter.
            assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
            assertTrue(screen.shows("Focus time \u00b7 15 min"))
            screen.command("tap focusMenu")
            screen.command("tap focusEnd")
            assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
            // focusFor:ever starts a session with no end, so the label reads on instead of
            // minutes.
            screen.command("tap focusFor:ever")
            assertTrue(screen.shows("Focus time \u00b7 on"))
        }
    }

    @Test
    fun focusTimeEndsAtItsOwnEndOnlyAndLeavesDoNotDisturbAloneWithoutAccess() {
        val vm = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        vm.startFocus(15)
        // A timed session has a non-null end in epoch milliseconds, compared below against
        // System.currentTimeMillis.
        val end = vm.scheduledEnd()!!
        // The poll of an earlier focus time, whose end has passed, leaves this one running.
        runBlocking { ExpiryPollJob(end - 60 * 60_000, vm).invoke(this) }
        assertEquals(end, vm.scheduledEnd())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
        // Its own end passed: notifications come back.
        vm.focusEnd.value = System.currentTimeMillis() - 1
        runBlocking { ExpiryPollJob(vm.focusEnd.value!!, vm).invoke(this) }
        assertNull(vm.scheduledEnd())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        // Without access, "Until I stop" runs with Do Not Disturb untouched.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false)
        vm.startFocus(null)
        // focusTimeLabel takes the current time; with no end it gives on rather than minutes left.
        assertEquals("on", vm.focusTimeLabel(System.currentTimeMillis()))
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
    }
}
