/*
 * Checks the update banner. In the first test, a version published at the endpoint saved in
 * settings shows a banner; its update button opens that endpoint, and its later button hides it
 * and stores the version. The second test runs VersionCheckJob directly and shows that
 * availableVersion is set only for versions newer by number. Both read the same shared preferences
 * file the app keeps its settings in.
 */
package app.ui2

import android.content.Context
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import updates.LatestVersionStandIn

@RunWith(RobolectricTestRunner::class)
class UpdatesTest {
    private fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun aNewerVersionOnTheSiteShowsTheBannerUntilLater() {
        settings().edit().putString("updateEndpoint", LatestVersionStandIn.start()).commit()
        LatestVersionStandIn.publish("3.0.1")
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            // The wait gives the background version check time to finish before the banner is
            // looked for.
            screen.command("wait 12")
            assertTrue(screen.shows("Version 3.0.1"))
            screen.command("tap updateApp")
            assertEquals("android.intent.action.VIEW " + LatestVersionStandIn.start(), screen.command("opened"))
            screen.command("tap updateLater")
            assertTrue(screen.lacks("Version 3.0.1"))
            // Later stores the dismissed version under versionLaterFor.
            assertEquals("3.0.1", settings().getString("versionLaterFor", null))
        }
    }

    @Test
    fun versionsCompareByNumberAndTheSameOrOlderShowsNothing() = runOnScreen { screen ->
        val vm = androidx.lifecycle.ViewModelProvider.create(screen.activity)[BibleViewModel::class]
        settings().edit().putString("updateEndpoint", LatestVersionStandIn.start()).commit()
        // Each pair is the published version and what availableVersion should become; the results
        // place the installed version at or above 2.99.3 and below 2.100 when compared part by
        // part as numbers, so 2.100 is newer although it sorts lower as text.
        for ((latest, shown) in listOf("2.99.3" to null, "2.100" to "2.100", "2.9.9" to null, "3" to "3", "2.99.3.0" to null)) {
            LatestVersionStandIn.publish(latest)
            // Cleared each round so that a value left by the previous case cannot pass for this
            // one.
            vm.availableVersion.value = null
            kotlinx.coroutines.runBlocking { VersionCheckJob(app.bible.VersionSource.WEBSITE, vm, System.currentTimeMillis()).run() }
            // latest is the assertion message, naming the case that failed.
            assertEquals(latest, shown, vm.availableVersion.value)
        }
        // The Play stand-in has no update, and a site without a manifest none either.
        vm.availableVersion.value = "x"
        // availableVersion starts as x, so the assert shows that the PLAY check clears it rather
        // than just leaving it unset.
        kotlinx.coroutines.runBlocking { VersionCheckJob(app.bible.VersionSource.PLAY, vm, 0).run() }
        assertNull(vm.availableVersion.value)
    }
}
