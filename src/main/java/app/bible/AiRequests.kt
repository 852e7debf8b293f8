package app.bible

import app.ui2.ChatMessage
import com.anthropic.client.AnthropicClient
import com.anthropic.models.messages.CitationsConfigParam
import com.anthropic.models.messages.ContentBlock
import com.anthropic.models.messages.ContentBlockParam
import com.anthropic.models.messages.Message
import com.anthropic.models.messages.MessageCreateParams
import com.anthropic.models.messages.Model
import com.anthropic.models.messages.SearchResultBlockParam
import com.anthropic.models.messages.StopReason
import com.anthropic.models.messages.TextBlockParam
import com.anthropic.models.messages.WebFetchTool20250910
import com.anthropic.models.messages.WebSearchTool20250305
import kotlin.jvm.internal.Ref

/** One of the app's own sources sent along with a question: a commentary note, a topic or a passage (inkword://...). */
data class ContentItem(val title: String, val url: String, val text: String)

/** The AI chat's requests to the Messages API and what their replies make. */
object AiRequests {
    private const val SYSTEM =
        "You answer questions about the Bible for a Bible study app. Search the web, the user's chosen sites first, " +
            "read the best articles and sum up what they say, citing them. The app's own sources come with the question. " +
            "Name the Bible verses that the answer rests on as plain references like John 3:16. Be brief."

    /**
     * The question, with the app's [appSources] as search results the answer can cite, after the
     * chat's earlier [entries]; web search and fetch are kept to [sites] when [onlySites].
     */
    fun buildRequest(sites: BookmarkList, onlySites: Boolean, entries: ArrayList<*>, question: String, appSources: List<*>): MessageCreateParams {
        val citations = CitationsConfigParam.builder().enabled(true).build()
        val builder = MessageCreateParams.builder()
            .model(Model.CLAUDE_SONNET_4_6)
            .maxTokens(2048)
            .system(SYSTEM)
            .addTool(WebSearchTool20250305.builder().maxUses(5).apply { if (onlySites) allowedDomains(sites) }.build())
            .addTool(WebFetchTool20250910.builder().maxUses(3).citations(citations).apply { if (onlySites) allowedDomains(sites) }.build())
        for (entry in entries.filterIsInstance<ChatMessage>().filter { it.note == null && it.text.isNotBlank() }) {
            if (entry.fromUser) builder.addUserMessage(entry.text) else builder.addAssistantMessage(entry.text)
        }
        val blocks = appSources.filterIsInstance<ContentItem>().map { item ->
            ContentBlockParam.ofSearchResult(
                SearchResultBlockParam.builder().source(item.url).title(item.title)
                    .addContent(TextBlockParam.builder().text(item.text).build()).citations(citations).build()
            )
        }
        return builder.addUserMessageOfContentBlockParams(blocks + ContentBlockParam.ofText(question)).build()
    }

    /**
     * Sends [params]; a turn that the server's tools paused goes on, up to four times. Gives the
     * params with the replies added, to ask on from, and the replies.
     */
    fun send(client: AnthropicClient, params: MessageCreateParams): Pair<MessageCreateParams, List<Message>> {
        var current = params
        val transcript = ArrayList<Message>()
        do {
            val reply = client.messages().create(current)
            transcript += reply
            current = current.toBuilder().addMessage(reply).build()
        } while (reply.stopReason().orElse(null) == StopReason.PAUSE_TURN && transcript.size < 4)
        return current to transcript
    }

    /**
     * The answer of [turns]' text, each cited source numbered once (only [sites]' pages when
     * [onlySites]), and how many sources were read: the web's results and the app's [appSourceCount].
     */
    fun toResult(turns: List<List<ContentBlock>>, sites: BookmarkList, onlySites: Boolean, appSourceCount: Int): AiResult {
        val text = StringBuilder()
        val sources = ArrayList<CitationSource>()
        val found = Ref.IntRef()
        val formatter = CitationFormatter(text, onlySites, sites, sources)
        val counter = CitationCollector(found, 0)
        turns.forEachIndexed { index, blocks ->
            if (index > 0) text.append("\n\n")
            for (block in blocks) {
                block.text().ifPresent { formatter(it) }
                block.webSearchToolResult().ifPresent { counter(it) }
            }
        }
        return AiAnswer(text.toString().trim(), sources, found.element + appSourceCount)
    }
}
