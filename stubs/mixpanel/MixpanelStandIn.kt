// A stand-in for Mixpanel's ingestion API (api.mixpanel.com): a small HTTP server on this machine that
// takes POST /track, a JSON array of events, as the usage tracker's sender posts them, keeps each event
// it takes, and answers "1"; a body that isn't a JSON array of events with a name gets "0", as Mixpanel
// answers. The app reaches it through the usageEndpoint setting.
package mixpanel

import loopback.loopbackServer
import loopback.url
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.CopyOnWriteArrayList

object MixpanelStandIn {
    private val json = ObjectMapper()
    private var server: HttpServer? = null

    /** The events taken, in the order they came; each post's events are one batch. */
    val events = CopyOnWriteArrayList<JsonNode>()
    val batches = CopyOnWriteArrayList<Int>()

    /** Starts the server once, on a free port of this machine; returns its address for the usageEndpoint setting. */
    @Synchronized
    fun start(): String {
        val running = server ?: loopbackServer {
            createContext("/track", ::handle)
        }.also { server = it }
        return running.url
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val body = runCatching { json.readTree(it.requestBody) }.getOrNull()
        val ok = it.requestMethod == "POST" && body != null && body.isArray && body.all { event -> event.path("event").isTextual }
        if (ok) {
            events.addAll(body!!)
            batches.add(body.size())
        }
        val answer = (if (ok) "1" else "0").toByteArray()
        it.sendResponseHeaders(200, answer.size.toLong())
        it.responseBody.write(answer)
    }
}
