package app.ui2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.lifecycle.ViewModelProvider
import app.bible.BibleVersions
import app.bible.OnlineBibles
import bibleapis.BibleApisStandIn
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
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OnlineBiblesTest {
    /** Points the four services at the stand-in, or at [url], with [key] for each, as Settings → Bibles would keep it. */
    private fun settings(key: String, url: String = BibleApisStandIn.start()) {
        val editor = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        OnlineBibles.DEFAULT_ENDPOINTS.keys.forEach { editor.putString(it, url) }
        listOf("apiBibleKey", "esvKey", "nltKey", "youversionKey").forEach { editor.putString(it, key) }
        editor.commit()
    }

    private fun viewModel() = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]

    /** Fetches [code] Matthew 1 and returns why it failed, as the reader shows it, or null. */
    private fun failure(vm: BibleViewModel, code: String): String? {
        runBlocking { vm.fetchOnlineChapter(code, 40, 1) }
        shadowOf(Looper.getMainLooper()).idle()
        return vm.loadErrors["$code 40 1"]
    }

    @Test
    fun anOnlineBibleWithAKeyIsReadFromTheVersionList() {
        settings("iw-mine")
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap versionButton")
            screen.command("tap CSB · Christian Standard Bible")
            // API.Bible's content tree, as the stand-in serves it from the first sample Bible.
            assertTrue(screen.shows("This is the family record of Jesus the"))
            screen.find("tabTitle")
            // With the key forgotten, Settings' message shows over Settings, on the bar's dark colour, and the next chapter says why.
            screen.command("tap tabMenu")
            screen.command("tap openSettings")
            screen.command("tap settings:BIBLES")
            screen.command("tap forgetKey:apiBibleKey")
            assertTrue(screen.lacks("CSB · Christian Standard Bible"))
            val words = screen.find("Key forgotten.").fetchSemanticsNode().boundsInRoot
            assertTrue((screen.ui as SkikoComposeUiTest).captureToImage().toPixelMap()[words.left.toInt() - 8, words.center.y.toInt()].luminance() < 0.5f)
            // A YouVersion Bible added from its catalog joins the page's list at once.
            for (step in listOf("tap addOnlineBible", "tap addOnline:IWY")) screen.command(step)
            assertTrue(screen.shows("IWY · "))
            screen.command("tap closeSettings")
            screen.command("tap nextChapter")
            // The panel turns to the Bible on the tablet, and the message says why.
            assertTrue(screen.shows("Showing the IWS, which is on this device: There's no key for the CSB. Add one in Settings → Bibles."))
            assertTrue(screen.shows("After Jesus was born in Bethlehem"))
        }
    }

    @Test
    fun aRefusedKeyAndNoNetworkGetTheCodesMessages() {
        settings("not-mine")
        assertEquals("API.Bible (the CSB) didn't accept the key for the CSB. Check it in Settings → Bibles.", failure(viewModel(), "CSB"))
        settings("iw-mine", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        assertEquals("There's no internet connection. The ESV downloads each chapter the first time it's read.", failure(viewModel(), "ESV"))
    }

    @Test
    fun clearingDownloadedTextEmptiesTheCacheAndForgettingAKeyTakesTheBibleAway() {
        settings("iw-mine")
        val vm = viewModel()
        assertEquals(null, failure(vm, "NLT"))
        assertEquals(1, BibleVersions.cached("NLT").cachedChapterCount)
        runDesktopComposeUiTest {
            setContent { onlineBiblesSection(vm) }
            onNodeWithTag("clearDownloads").performClick()
            onNodeWithTag("confirmClear").performClick()
            // The files go on the IO dispatcher, then the message comes on the main thread.
            repeat(100) { if (vm.snackbarMessage.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertEquals("Downloaded Bible text cleared. Chapters download again as you read them.", vm.snackbarMessage.value)
            assertEquals(0, BibleVersions.cached("NLT").cachedChapterCount)
            onNodeWithTag("forgetKey:nltKey").performClick()
            assertFalse(BibleVersions.getEnabledVersions().any { it.code == "NLT" })
            onNodeWithTag("key:nltKey").performTextReplacement("iw-again")
            onNodeWithTag("saveKey:nltKey").performClick()
            assertTrue(BibleVersions.getEnabledVersions().any { it.code == "NLT" })
            // A YouVersion Bible from its catalog joins the list and is read as the others.
            onNodeWithTag("addOnlineBible").performClick()
            waitUntil(timeoutMillis = 5000) { onAllNodesWithTag("addOnline:IWY").fetchSemanticsNodes().isNotEmpty() }
            onNodeWithTag("addOnline:IWY").performClick()
            onNodeWithContentDescription("Added").assertExists()
        }
        assertEquals(null, failure(vm, "IWY"))
        assertTrue(vm.bibleText("IWY").verseRange(40, 1).first().text.startsWith("This is the family line of Jesus"))
    }
}
