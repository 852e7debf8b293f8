// The device: starts MainActivity under Robolectric, shows its content in an offscreen Compose
// desktop scene, and acts on it as a finger would, one typed line at a time:
//   tap TEXT-OR-TAG    hold TEXT-OR-TAG    draw TAG    loop TAG    type TAG TEXT    back    shot FILE.png    heard    file PATH    wait SECONDS    opened
// file names the file that the next picker or create-document launcher hands back, as the other app would.
// Its voice is Robolectric's TextToSpeech, started as soon as the app makes one; heard prints what it said.
// It starts the Messages API's stand-in (stubs/anthropic) and points the chatEndpoint setting at it,
// the pack server's (stubs/packs), with the packsUrl setting, the Drive app folder's (stubs/google),
// with the driveEndpoint setting, and so the Mixpanel (stubs/mixpanel) and download site (stubs/updates)
// stand-ins, usageEndpoint and updateEndpoint, and the online Bibles' (stubs/bibleapis), with the four
// services' endpoint settings.
package device

import android.content.ClipData
import anthropic.MessagesStandIn
import packs.PackStandIn
import google.DriveStandIn
import mixpanel.MixpanelStandIn
import updates.LatestVersionStandIn
import app.bible.OnlineBibles
import app.ui2.IntentUriHandler
import bibleapis.BibleApisStandIn
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onAncestors
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.v2.runDesktopComposeUiTest
import com.tortabex.app.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.TextToSpeech
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.NavigationEventInput
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.imageio.ImageIO

object Device {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(Session::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** A screen the size of a tablet held sideways, in pixels at density 1. */
const val SCREEN_WIDTH = 1280
const val SCREEN_HEIGHT = 800

@RunWith(RobolectricTestRunner::class)
class Session {
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun run() {
        // The AI chat asks the Messages API's stand-in on this machine; AI_CHAT=on and AI_KEY (the
        // user's own key) set what Settings → AI chat would.
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        settings.putString("chatEndpoint", MessagesStandIn.start())
        settings.putString("packsUrl", PackStandIn.start())
        settings.putString("driveEndpoint", DriveStandIn.start())
        settings.putString("usageEndpoint", MixpanelStandIn.start())
        settings.putString("updateEndpoint", LatestVersionStandIn.start()).also { LatestVersionStandIn.publish(System.getenv("LATEST_VERSION")) }
        if (System.getenv("USAGE") == "on") settings.putBoolean("debugMode", true)
        if (System.getenv("AI_CHAT") == "on") settings.putBoolean("chatEnabled", true)
        System.getenv("AI_KEY")?.let { settings.putString("claudeKey", it) }
        // The online Bibles' services' stand-in; BIBLE_KEY is the user's key for all four (Settings → Bibles).
        BibleApisStandIn.start().let { url -> OnlineBibles.DEFAULT_ENDPOINTS.keys.forEach { settings.putString(it, url) } }
        System.getenv("BIBLE_KEY")?.let { key -> listOf("apiBibleKey", "esvKey", "nltKey", "youversionKey").forEach { settings.putString(it, key) } }
        settings.commit()
        session()
    }

    private fun session() = runOnScreen { screen ->
        println("ready")
        generateSequence(::readLine).forEach { line ->
            val result = runCatching { screen.command(line.trim()) }
            println(result.exceptionOrNull()?.let { "error: ${it.message}" } ?: result.getOrNull())
        }
    }
}

/** Compose for Android's clipboard, as the app has it on a device: text goes to Android's ClipboardManager. */
class AndroidClipboard(context: Context) : ClipboardManager {
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    override fun setText(annotatedString: AnnotatedString) = clipboard.setPrimaryClip(ClipData.newPlainText(null, annotatedString.text))

    override fun getText(): AnnotatedString? = clipboard.primaryClip?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}

/** Starts MainActivity and shows it; [block] acts on the running screen, for as long as it takes. */
@OptIn(ExperimentalTestApi::class)
fun runOnScreen(block: (Screen) -> Unit) {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // A device has no time limit, where the test runner under the scene would stop it after a minute.
    System.setProperty("kotlinx.coroutines.test.default_timeout", "24h")
    runDesktopComposeUiTest(SCREEN_WIDTH, SCREEN_HEIGHT) {
        val backKey = BackKey(activity)
        setContent { CompositionLocalProvider(LocalClipboardManager provides AndroidClipboard(activity), LocalUriHandler provides IntentUriHandler(activity), LocalNavigationEventDispatcherOwner provides backKey) { activity.content?.invoke() } }
        val screen = Screen(this, activity, backKey)
        screen.settle()
        block(screen)
    }
}

/** The tablet's back key: the topmost open menu or dialog that closes on back takes it first; with none open, the app's back handling does. */
class BackKey(activity: MainActivity) : NavigationEventInput(), NavigationEventDispatcherOwner {
    override val navigationEventDispatcher = NavigationEventDispatcher { activity.onBackPressedDispatcher.onBackPressed() }.also { it.addInput(this) }

    fun press() = dispatchOnBackCompleted()
}

@OptIn(ExperimentalTestApi::class)
class Screen(val ui: ComposeUiTest, val activity: MainActivity, private val backKey: BackKey) {
    private var voice: TextToSpeech? = null

    /** Lets posted work, background work and recomposition finish; starts the app's new voice. */
    fun settle() {
        repeat(3) {
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { it !== voice }?.let {
                voice = it
                Shadows.shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS)
            }
            ShadowLooper.idleMainLooper()
            ui.waitForIdle()
            Thread.sleep(30)
        }
    }

    /** The node tagged [key], else the one whose text is [key], else one whose text holds it; with [scroll], a list's row out of view too. */
    fun find(key: String, scroll: Boolean = false): SemanticsNodeInteraction {
        val matchers = listOf(hasTestTag(key), hasText(key), hasText(key, substring = true, ignoreCase = true))
        val lists = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        // What is still loading in the background gets some seconds to show, as a user would wait.
        repeat(150) {
            for (matcher in matchers) {
                val nodes = ui.onAllNodes(matcher).fetchSemanticsNodes()
                if (nodes.isNotEmpty()) return ui.onAllNodes(matcher)[0]
            }
            // A finger scrolls a list, up or down, until the row comes into view; at first and twice more while waiting.
            if (scroll && it % 50 == 0) for (matcher in matchers) for (list in ui.onAllNodes(lists).fetchSemanticsNodes().indices) {
                if (runCatching { ui.onAllNodes(lists)[list].performScrollToNode(matcher) }.isSuccess) return ui.onAllNodes(matcher)[0]
            }
            settle()
        }
        throw NoSuchElementException("nothing on screen reads or is tagged \"$key\"")
    }

    fun command(line: String): String {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        when (word) {
            // What a finger would scroll to first, such as a button low in a scrolling card or a list's row, comes into view,
            // through each scrolling parent in turn: a sideways row, then the page that holds it.
            "tap" -> find(rest, scroll = true).apply {
                runCatching { performScrollTo() }
                val parents = onAncestors().filter(hasScrollAction())
                parents.fetchSemanticsNodes().indices.forEach { runCatching { parents[it].performScrollTo() } }
            }.performClick()
            "hold" -> find(rest).performTouchInput { longClick() }
            // A finger drawn across the element, from its upper left to its lower right part.
            "draw" -> find(rest).performTouchInput { swipe(androidx.compose.ui.geometry.Offset(width * 0.2f, height * 0.3f), androidx.compose.ui.geometry.Offset(width * 0.7f, height * 0.6f), 400) }
            // A finger drawn round the element's middle and back to where it began (a lasso's loop).
            "loop" -> find(rest).performTouchInput {
                val corners = listOf(0.1f to 0.2f, 0.8f to 0.2f, 0.8f to 0.7f, 0.1f to 0.7f, 0.1f to 0.2f).map { androidx.compose.ui.geometry.Offset(width * it.first, height * it.second) }
                down(corners[0]); corners.drop(1).forEach { moveTo(it) }; up()
            }
            "type" -> find(rest.substringBefore(' ')).apply { performClick() }.performTextInput(rest.substringAfter(' ', ""))
            "back" -> backKey.press()
            "heard" -> return voice?.let { Shadows.shadowOf(it).spokenTextList.joinToString("\n") }.orEmpty()
            "file" -> {
                // The other app's part: it opens the file it created or picked for the app to write or read.
                val file = File(rest).absoluteFile
                val uri = Uri.fromFile(file)
                Shadows.shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
                Shadows.shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
                ManagedActivityResultLauncher.handBack = uri
            }
            "shot" -> ImageIO.write((ui as SkikoComposeUiTest).captureToImage().toAwtImage(), "png", File(rest))
            // Time passes, a second at a time, as the app's timed jobs and the screen's (a message's few seconds) see it.
            "wait" -> repeat(rest.toInt()) { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); ui.mainClock.advanceTimeBy(1000); Thread.sleep(20) }
            // What the app asked Android to open last (an e-mail, a web page), as another app would get it.
            "opened" -> return Shadows.shadowOf(activity.application).nextStartedActivity?.let { "${it.action} ${it.dataString}" }.orEmpty()
            "" -> return ""
            else -> throw IllegalArgumentException("say tap, hold, draw, loop, type, back, shot, heard, file, wait or opened")
        }
        settle()
        return "ok"
    }
}
