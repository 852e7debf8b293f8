// A plain stand-in for the Anthropic Messages API (no model can be had here): a small HTTP server on
// this machine that answers POST /v1/messages in the API's JSON shape. It needs a key (x-api-key or a bearer token; an
// Anthropic key begins "sk-ant-"; another is refused with 401, as the API refuses it) and builds its
// reply from the request alone: the verse references that the last question names, each cited to the
// search results sent along that name it (else to all of them); or, for a question naming none, the sources it was sent,
// cited; and when asked again for the key verses, the references those sources give. It has no web to
// search, so the web tools of a request find nothing. The app reaches it through the chatEndpoint
// setting pointed at its address.
package anthropic

import loopback.loopbackServer
import loopback.url
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.UUID

object MessagesStandIn {
    private val json = ObjectMapper()
    private var server: HttpServer? = null

    /** A verse reference with a capitalised book name, such as "John 1:4" or "1 John 1:5-7". */
    private val reference = Regex("(?<![\\p{L}0-9])((?:[1-3] ?)?\\p{Lu}\\p{Ll}+) (\\d{1,3}):(\\d{1,3})(?:[-–]\\d{1,3})?")

    /** Starts the server once, on a free port of this machine; returns its address for the chatEndpoint setting. */
    @Synchronized
    fun start(): String {
        val running = server ?: loopbackServer {
            createContext("/v1/messages", ::handle)
        }.also { server = it }
        return running.url
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        // The SDK sends the key as x-api-key, or as a bearer token.
        val key = it.requestHeaders.getFirst("x-api-key") ?: it.requestHeaders.getFirst("authorization").orEmpty().removePrefix("Bearer ")
        when {
            it.requestMethod != "POST" -> reply(it, 405, error("invalid_request_error", "Use POST."))
            key.isBlank() -> reply(it, 401, error("authentication_error", "x-api-key header is required"))
            !key.startsWith("sk-ant-") -> reply(it, 401, error("authentication_error", "invalid x-api-key"))
            else -> reply(it, 200, answer(json.readTree(it.requestBody)))
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonNode) {
        val bytes = json.writeValueAsBytes(body)
        exchange.responseHeaders.add("content-type", "application/json")
        exchange.responseHeaders.add("request-id", "req_" + UUID.randomUUID())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(type: String, message: String): JsonNode =
        json.createObjectNode().put("type", "error").also { it.putObject("error").put("type", type).put("message", message) }

    /** A search result sent along with a question: its place among them, source, title and text. */
    private class Source(val index: Int, val source: String, val title: String, val text: String)

    private fun answer(request: JsonNode): JsonNode {
        val messages = request.path("messages").toList()
        val sources = ArrayList<Source>()
        for (message in messages) for (block in message.path("content")) {
            if (block.path("type").asText() == "search_result") {
                sources += Source(sources.size, block.path("source").asText(), block.path("title").asText(),
                    block.path("content").joinToString("\n") { it.path("text").asText() })
            }
        }
        val last = messages.lastOrNull { it.path("role").asText() == "user" }
        val question = last?.let(::textOf).orEmpty()
        // The app asks its question as content blocks; asked again, after the reply, as plain text.
        val followUp = last?.path("content")?.isTextual == true && messages.any { it.path("role").asText() == "assistant" }
        val asked = reference.findAll(question).map { it.value }.distinct().toList()
        val content = json.createArrayNode()
        when {
            !followUp && asked.isNotEmpty() -> {
                content.add(text("You asked about ${asked.joinToString(", ")}.", emptyList()))
                for (ref in asked) {
                    content.add(text(" Read $ref with the verses around it.", sources.filter { ref in it.text }.ifEmpty { sources }))
                }
            }
            followUp -> {
                val given = sources.flatMap { source -> reference.findAll(source.text).map { it.value to source } }.distinctBy { it.first }
                if (given.isEmpty()) content.add(text("The sources name no verses for this.", emptyList()))
                else {
                    content.add(text("Key verses:", emptyList()))
                    given.forEachIndexed { i, (ref, source) -> content.add(text((if (i == 0) " " else ", ") + ref, listOf(source))) }
                }
            }
            sources.isEmpty() -> content.add(text("I have no sources on this to sum up.", emptyList()))
            else -> content.add(text("I read ${sources.size} sources on this.", sources))
        }
        val reply = json.createObjectNode()
            .put("id", "msg_" + UUID.randomUUID().toString().replace("-", ""))
            .put("type", "message")
            .put("role", "assistant")
            .put("model", request.path("model").asText())
            .put("stop_reason", "end_turn")
        reply.putNull("stop_sequence")
        reply.set<JsonNode>("content", content)
        reply.putObject("usage").put("input_tokens", question.length / 4).put("output_tokens", content.toString().length / 4)
        return reply
    }

    /** The text blocks of a message, or its content when that is a plain string. */
    private fun textOf(message: JsonNode): String {
        val content = message.path("content")
        return if (content.isTextual) content.asText()
        else content.filter { it.path("type").asText() == "text" }.joinToString("\n") { it.path("text").asText() }
    }

    /** A text block citing [cited], each at the start of its text. */
    private fun text(text: String, cited: List<Source>): ObjectNode {
        val block = json.createObjectNode().put("type", "text").put("text", text)
        if (cited.isEmpty()) block.putNull("citations")
        else {
            val citations = block.putArray("citations")
            for (source in cited) {
                citations.addObject().put("type", "search_result_location")
                    .put("cited_text", source.text.take(150)).put("source", source.source).put("title", source.title)
                    .put("search_result_index", source.index).put("start_block_index", 0).put("end_block_index", 1)
            }
        }
        return block
    }
}
