// A stand-in for the app's download site (app.example/download): a small HTTP server on this machine
// that serves GET /latest.json, the manifest the update check reads ({"apk": {"version": ...}}), for the
// version published on it (publish). Before any is published it has no manifest (404). The app reaches
// it through the updateEndpoint setting.
package updates

import loopback.loopbackServer
import loopback.url
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject

object LatestVersionStandIn {
    private var server: HttpServer? = null

    /** The newest version on the site, or null. */
    @Volatile
    var published: String? = null

    fun publish(version: String?) {
        published = version
    }

    /** Starts the server once, on a free port of this machine; returns its address for the updateEndpoint setting. */
    @Synchronized
    fun start(): String {
        val running = server ?: loopbackServer {
            createContext("/latest.json", ::handle)
        }.also { server = it }
        return running.url
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val version = published
        val body = (if (version == null) "{}" else JSONObject().put("apk", JSONObject().put("version", version)).toString()).toByteArray()
        it.responseHeaders.add("content-type", "application/json")
        it.sendResponseHeaders(if (version == null) 404 else 200, body.size.toLong())
        it.responseBody.write(body)
    }
}
