package app.ui2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.bible.AiAnswer
import app.bible.AiAnswerer
import app.bible.AiError
import app.bible.BookmarkList
import app.bible.CitationSource
import app.bible.Commentaries
import app.bible.ContentItem
import app.bible.TrustedSites
import app.bible.VerseCheck
import app.bible.ui.getLocalizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A message of the AI chat: the user's question with the [passages] that went along, or an answer with its [sources]; a [note] stands for an answer that failed or was hidden. */
data class ChatMessage(
    val fromUser: Boolean,
    val text: String,
    val passages: List<ChatPassage> = emptyList(),
    val note: String? = null,
    val sources: List<CitationSource> = emptyList(),
)

/** The AI chat: its messages, the trusted sites its web tools keep to, the user's key and the answerer. */
class SiteFilterState(private val vm: BibleViewModel) {
    val messages = mutableStateListOf<ChatMessage>()

    /** The verses that go along with the next question. */
    val passages get() = vm.chatPassages

    /** The sites the AI searches first, or only (TrustedSites). */
    @Suppress("UNCHECKED_CAST")
    val sites: BookmarkList = TrustedSites.domains as List<String>

    /** Whether the AI searches only [sites] (the onlySites setting). */
    val onlySites = mutableStateOf(vm.sharedPreferences.getBoolean("onlySites", false))

    fun isOnlySites(): Boolean = onlySites.value

    fun searchesOnlyChosenSites(): Boolean = isOnlySites()

    val chosenSites: BookmarkList get() = sites

    /** The user's own Anthropic API key (Settings → AI chat keeps it as claudeKey). */
    fun getApiKey(): String = vm.sharedPreferences.getString("claudeKey", "").orEmpty()

    val answerer = AiAnswerer(0)

    /** Whether an answer names a verse of the current Bible. */
    val options: VerseCheck get() = VerseCheck(vm.books.toList())

    /**
     * The app's own sources on a question: for the first verses the topical search finds, the
     * verse and the Ink & Word Commentary's note on it, as ContentItems. Reads the disk.
     */
    val verseSearch: (String) -> Any? = { query ->
        val version = vm.currentTranslation()
        val bible = vm.bibleText(version)
        val found = vm.searchEngine.value?.search(query, listOf(bible))
        found?.verses.orEmpty().map { it.id }.take(8).map { id ->
            val note = runCatching {
                Commentaries.noteFor(Commentaries.sections(Commentaries.file(vm.context, "ai"), id / 1000000, id / 1000 % 1000), id)?.body
            }.getOrNull()
            // The note's text before its sources.
            val short = note?.split("\n(Sources:")?.first()?.trim()?.take(900).orEmpty()
            val label = vm.verseRangeLabel(id, id)
            ContentItem(
                getLocalizedString("Ink & Word Commentary on {0}", label),
                "inkword://commentary/$id",
                getLocalizedString("{0} ({1}): “{2}”\n{3}", label, version, bible.verseText(id).orEmpty(), short).trim(),
            )
        }
    }

    /** Whether a question waits for its answer: the chat's last message is the user's. */
    fun isPending(): Boolean = messages.lastOrNull()?.fromUser == true

    fun isBusy(): Boolean = isPending()

    fun isEmpty(): Boolean = messages.isEmpty()

    /** Sends [question] with the passages chosen; nothing while another waits, or with nothing to ask. */
    fun ask(question: String) {
        if (isBusy() || question.isBlank() && passages.isEmpty()) return
        messages.add(ChatMessage(true, question.trim(), passages.toList()))
        passages.clear()
    }

    /** Adds the answer [result] (an AiAnswer or AiError) to the question at [pos], unless the chat was started again. */
    fun receive(pos: Int, result: Any?) {
        if (pos != messages.lastIndex || !isPending()) return
        messages.add(
            when (result) {
                is AiAnswer -> ChatMessage(false, result.answer, sources = result.sources)
                is AiError -> ChatMessage(false, "", note = result.message)
                else -> ChatMessage(false, "", note = getLocalizedString("Something went wrong: {0}", result))
            }
        )
    }

    fun newChat() {
        messages.clear()
    }

    companion object {
        /** The question as the AI gets it: the passages it is about, each with its text, then the question. */
        @JvmStatic
        fun selectionLabel(query: String, verses: List<Any?>): String = buildString {
            for (passage in verses.filterIsInstance<ChatPassage>()) append(passage.label).append(": “").append(passage.text).append("”\n")
            append('\n').append(query)
        }.trim()
    }
}

/**
 * Asks the AI the question at [pos] of the chat, [text], with the passages that went with it and
 * the chat's [history] before it, with the user's [apiKey]: an AiAnswer, or an AiError with what to tell the user.
 */
suspend fun runChatRequest(vm: BibleViewModel, pos: Int, text: String, apiKey: String, history: List<ChatMessage>): Any? {
    val chat = vm.chatState()
    chat.answerer.endpoint = vm.chatConfig().endpoint()
    val passages = history.getOrNull(pos)?.passages.orEmpty()
    return withContext(Dispatchers.IO) {
        SearchCoroutine(chat, text, passages, apiKey, chat.sites, chat.isOnlySites(), ArrayList(history.take(pos))).invoke(this)
    }
}
