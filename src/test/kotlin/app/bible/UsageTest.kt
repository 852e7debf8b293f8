/*
 * Robolectric tests of usage tracking. The first starts the app on screen and waits until the
 * endpoint served by MixpanelStandIn receives an App opened event. The second drives UsageTracker
 * directly to check that events are gated by debugMode and usageStats, that ordinary events are
 * capped and that queued events are flushed in batches. Both write that endpoint into the settings
 * preferences first.
 */
package app.bible

import android.content.Context
import app.callbacks.AppState
import app.callbacks.PrefsStore
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import mixpanel.MixpanelStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UsageTest {
    /**
     * Both tests read and write this same settings file.
     */
    private fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun theAppOpenedEventReachesMixpanelWhenAllowed() {
        settings().edit().putString("usageEndpoint", MixpanelStandIn.start()).putBoolean("debugMode", true).commit()
        runOnScreen { screen ->
            screen.command("wait 10")
            // The loop always runs 50 turns but only waits while the event is still missing.
            repeat(50) { if (MixpanelStandIn.events.none { it.path("event").asText() == "App opened" }) screen.command("wait 1") }
            assertTrue(MixpanelStandIn.events.any { it.path("event").asText() == "App opened" && it.path("properties").path("screen").isTextual })
        }
    }

    @Test
    fun thirtyEventsADayInBatchesOfFiftyAndNoneUnlessAllowed() = runBlocking {
        val prefs = settings()
        prefs.edit().putString("usageEndpoint", MixpanelStandIn.start()).putBoolean("usageStats", true).commit()
        // With debugMode false the event is dropped, even though usageStats is true.
        AppState.debugMode = false
        UsageTracker.prefs = PrefsStore(prefs)
        UsageTracker.trackEvent("Ignored")
        assertEquals(0, UsageTracker.loadQueue(UsageTracker.prefs!!).values.size)
        AppState.debugMode = true
        prefs.edit().putBoolean("usageStats", false).commit()
        // With debugMode back on but usageStats off, the event is dropped again.
        UsageTracker.trackEvent("Ignored too")
        assertEquals(0, UsageTracker.loadQueue(UsageTracker.prefs!!).values.size)
        prefs.edit().putBoolean("usageStats", true).commit()
        repeat(40) { UsageTracker.trackEvent("Event $it") }
        // Of 40 ordinary events only 30 are queued, the daily cap.
        assertEquals(30, UsageTracker.loadQueue(UsageTracker.prefs!!).values.size)
        // Important events are still queued past the cap: 30 plus 30 makes 60, which matches the
        // 50 sent and 10 left below.
        repeat(30) { UsageTracker.trackEvent("Important $it", isImportant = true) }
        // Cancelling the scheduled flush and clearing recorded batches leaves only the manual run
        // below to be counted.
        UsageTracker.flushJob?.cancel()
        MixpanelStandIn.batches.clear()
        // One run sends a single batch of 50, leaving 10 of the 60 in the queue.
        UsageFlushJob(0).run()
        assertEquals(listOf(50), MixpanelStandIn.batches)
        assertEquals(10, UsageTracker.loadQueue(UsageTracker.prefs!!).values.size)
    }
}
