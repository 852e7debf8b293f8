/*
 * Covers work done around a start: a crash report kept and offered by e-mail on the next start, a
 * delayed check for newer packs, and the rating prompt. Each test runs through a MainActivity set
 * up by Robolectric, the settings preferences and the BibleViewModel. Time is moved on by the
 * screen's wait command or passed in as plain numbers.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModelProvider
import app.bible.PackManager
import app.callbacks.OpenLinkAction
import com.tortabex.app.MainActivity
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import packs.PackStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aCrashIsKeptAndTheNextStartEmailsIt() {
        // Clears any handler left over, so the one set during the next start catches the throw.
        Thread.setDefaultUncaughtExceptionHandler(null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // join waits for the thread, so the crash has happened before the next start.
        Thread { throw IllegalStateException("sample fault") }.apply { start(); join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, "E-mail the report", View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Button).performClick()
        // Robolectric records the intent that was started instead of launching a mail app.
        val mail = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@reader.example", mail.dataString)
        // The report text carries the exception's type and message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("IllegalStateException: sample fault"))
    }

    @Test
    fun thePackCheckRunsEightSecondsAfterStartUnlessThisVersionCheckedWithin20Hours() {
        // Points pack checks at the address that PackStandIn.start() returns.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("packsUrl", PackStandIn.start()).commit()
        // Installs pack az at version 6, so a newer offered version counts as an update.
        File(PackManager.packDir(app, "az").toFile().apply { mkdirs() }, "pack.json").writeText("""{"id":"az","version":6}""")
        // Forgets when this version was last checked, so the first start has to check.
        PackManager.clearVersion(app, "az")
        runOnScreen { screen ->
            val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
            // At 7 seconds the check has not begun; by 9 it has.
            screen.command("wait 7")
            assertFalse(vm.packCheckStarted)
            screen.command("wait 2")
            // Settles up to 100 times while waitingForWifi is still empty.
            repeat(100) { if (vm.waitingForWifi.isEmpty()) screen.settle() }
            // On mobile data the newer version offered waits for Wi-Fi.
            assertEquals(listOf("az"), vm.waitingForWifi.toList())
        }
        runOnScreen { screen ->
            screen.command("wait 9")
            assertFalse(ViewModelProvider.create(screen.activity)[BibleViewModel::class].packCheckStarted)
        }
    }

    @Test
    fun theRatingPromptWaitsAWeekAndFiveMarksOnHomeOnceAVersion() = runOnScreen { screen ->
        val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
        val opened = ArrayList<String>()
        val rate = OpenLinkAction(object : UriHandler { override fun openUri(uri: String) { opened += uri } }, 4, "store")
        // A day in milliseconds, 86400000, so now is day 1000.
        val day = 86_400_000L
        val now = 1000 * day
        // Each default sits exactly on its limit: installed 7 days ago, last asked 120 days ago,
        // and asked for 1.0 while the current version is 2.0.
        fun ask(installed: Long = now - 7 * day, asked: Long = now - 120 * day, askedFor: String = "1.0") =
            runBlocking { RatingPromptCheck(installed, asked, "2.0", askedFor, now, vm, rate) }
        // Four bookmarks are one mark short of five.
        repeat(4) { vm.syncDatabase.writableDatabase.execSQL("INSERT INTO bookmarks (created) VALUES (0)") }
        ask()
        vm.syncDatabase.writableDatabase.execSQL("INSERT INTO notes (book, chapter, verse) VALUES (40, 1, 1)")
        // From here, each call moves one condition just past its limit: 1 ms short of a week, then
        // 1 ms short of 120 days, then already asked for 2.0, then off the home screen.
        ask(installed = now - 7 * day + 1)
        ask(asked = now - 120 * day + 1)
        ask(askedFor = "2.0")
        vm.screen.value = Screen.BIBLE
        ask()
        assertEquals(emptyList<String>(), opened)
        vm.screen.value = Screen.HOME
        ask()
        // Only with every condition met on home is the store link opened, once.
        assertEquals(listOf("store"), opened)
        // The prompt records when it asked and for which version.
        assertEquals(now, vm.sharedPreferences.getLong("ratingAsked", 0))
        assertEquals("2.0", vm.sharedPreferences.getString("ratingAskedFor", null))
    }
}
