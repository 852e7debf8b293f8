package app.ui2

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextContains
import androidx.lifecycle.ViewModelProvider
import anthropic.MessagesStandIn
import app.bible.AiAnswer
import app.bible.AiError
import com.tortabex.app.MainActivity
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /** Turns the chat on, with [key] as the user's key, asking the Messages API's stand-in, as Settings → AI chat would. */
    private fun settings(key: String) = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
        .putBoolean("chatEnabled", true).putString("claudeKey", key).putString("chatEndpoint", MessagesStandIn.start()).commit()

    /** The view model as the app makes it, with its Bible's books. */
    private fun viewModel() = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
        .also { runBlocking { it.loadBooks("IWS") } }

    /** What the chat's request makes of [question] with [key]. */
    private fun ask(vm: BibleViewModel, question: String, key: String): Any? {
        vm.chatState().messages.add(ChatMessage(true, question))
        return runBlocking { runChatRequest(vm, 0, question, key, vm.chatState().messages.toList()) }
    }

    @Test
    fun aQuestionNamingAVerseGetsAnAnswerWhoseVerseOpens() {
        settings("sk-ant-mine")
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap chatButton")
            screen.command("type chatQuestion Why does John 1:4 call life light?")
            screen.command("tap chatSend")
            // The answer cites the app's sources on the question, numbered as they are listed.
            screen.find("chatAnswer").assertTextContains("You asked about John 1:4. Read John 1:4 with the verses around it.¹", substring = true)
            screen.find("chatSource:1").assertTextContains("1. Ink & Word Commentary on ", substring = true)
            screen.command("tap chatVerse:43001004")
            screen.find("tabTitle").assertTextContains("John 1")
            // From home, Explore's "AI chat" shows the same chat in a panel beside the tab.
            screen.command("back")
            screen.command("back")
            screen.command("tap exploreMore")
            screen.command("tap option:chat")
            assertTrue(screen.shows("Why does John 1:4 call life light?"))
        }
    }

    @Test
    fun noKeyOrARefusedOneIsNotAcceptedAndNoNetworkIsSaid() {
        settings("")
        val vm = viewModel()
        val refused = AiError("Your API key wasn't accepted. Check it in Settings → AI chat.")
        assertEquals(refused, ask(vm, "What does John 1:4 say?", vm.chatState().getApiKey()))
        assertEquals(refused, ask(vm, "What does John 1:4 say?", "not-a-key"))
        val closed = ServerSocket(0).use { it.localPort }
        vm.chatSettings.value = BibleViewModel.ChatConfig(true, "http://127.0.0.1:$closed")
        assertEquals(AiError("Couldn't reach the AI. Check your internet connection."), ask(vm, "What does John 1:4 say?", "sk-ant-mine"))
    }

    @Test
    fun anAnswerNamingNoVerseIsAskedAgainForTheKeyVerses() {
        settings("sk-ant-mine")
        val answer = (ask(viewModel(), "Why is the light good?", "sk-ant-mine") as AiAnswer).answer
        // The first reply sums up the app's sources without a verse; the second lists the verses they give.
        assertTrue(answer, answer.startsWith("I read ") && "\n\nKey verses: " in answer && "Genesis 1:4" in answer)
    }
}
