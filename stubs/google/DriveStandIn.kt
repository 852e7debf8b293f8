// A small stand-in for the Google Drive v3 REST API's app folder (appDataFolder), which can't be had
// here: an HTTP server on this machine that keeps the files in a folder of this machine (DRIVE_DIR,
// else target/drive-appdata, so that two runs sync as two devices would) and answers the calls the
// app makes: GET /drive/v3/files (the list: files with id and name), GET /drive/v3/files/<id>?alt=media,
// POST /upload/drive/v3/files?uploadType=multipart (metadata with the name, then the bytes),
// DELETE /drive/v3/files/<id> and GET /drive/v3/about (the account's address). It takes only tokens
// that the sign-in stand-in (com.google.android.gms.auth.api.identity.Identity) gave; others get 401.
// The app reaches it through the driveEndpoint setting.
package google

import loopback.loopbackServer
import loopback.url
import com.google.android.gms.auth.api.identity.Identity
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

object DriveStandIn {
    private var server: HttpServer? = null
    private val folder = File(System.getenv("DRIVE_DIR") ?: "target/drive-appdata")

    /** Starts the server once, on a free port of this machine; returns its address for the driveEndpoint setting. */
    @Synchronized
    fun start(): String {
        val running = server ?: loopbackServer {
            createContext("/", ::handle)
        }.also { server = it }
        return running.url
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val token = it.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        if (!Identity.isIssued(token)) return@use answer(it, 401, JSONObject().put("error", "invalid credentials").toString().encodeToByteArray())
        folder.mkdirs()
        val path = it.requestURI.path
        synchronized(this) {
            when {
                path == "/drive/v3/about" -> answer(it, 200, JSONObject().put("user", JSONObject().put("emailAddress", Identity.ACCOUNT)).toString().encodeToByteArray())
                path == "/drive/v3/files" && it.requestMethod == "GET" -> {
                    val files = JSONArray()
                    folder.listFiles { f -> f.name.endsWith(".name") }?.sortedBy { f -> f.name }?.forEach { f ->
                        files.put(JSONObject().put("id", f.name.removeSuffix(".name")).put("name", f.readText()))
                    }
                    answer(it, 200, JSONObject().put("files", files).toString().encodeToByteArray())
                }
                path == "/upload/drive/v3/files" && it.requestMethod == "POST" -> {
                    val boundary = "--" + it.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
                    val (metadata, bytes) = parts(it.requestBody.readBytes(), boundary.encodeToByteArray())
                    val id = UUID.randomUUID().toString().replace("-", "")
                    File(folder, id).writeBytes(bytes)
                    File(folder, "$id.name").writeText(JSONObject(metadata.decodeToString()).getString("name"))
                    answer(it, 200, JSONObject().put("id", id).toString().encodeToByteArray())
                }
                path.startsWith("/drive/v3/files/") -> {
                    val id = path.removePrefix("/drive/v3/files/")
                    val file = File(folder, id)
                    when {
                        !id.matches(Regex("[0-9a-f]+")) || !file.exists() -> answer(it, 404, "{}".encodeToByteArray())
                        it.requestMethod == "DELETE" -> {
                            file.delete()
                            File(folder, "$id.name").delete()
                            answer(it, 204, null)
                        }
                        else -> answer(it, 200, file.readBytes())
                    }
                }
                else -> answer(it, 404, "{}".encodeToByteArray())
            }
        }
    }

    /** A multipart/related body's two parts' contents: the metadata and the file. */
    private fun parts(body: ByteArray, boundary: ByteArray): Pair<ByteArray, ByteArray> {
        val contents = ArrayList<ByteArray>()
        var at = indexOf(body, boundary, 0)
        while (at >= 0) {
            val start = indexOf(body, "\r\n\r\n".encodeToByteArray(), at) + 4
            val next = indexOf(body, boundary, start)
            if (start < 4 || next < 0) break
            contents += body.copyOfRange(start, next - 2)
            at = next
        }
        return contents[0] to contents[1]
    }

    private fun indexOf(data: ByteArray, part: ByteArray, from: Int): Int =
        (from..data.size - part.size).firstOrNull { i -> part.indices.all { data[i + it] == part[it] } } ?: -1

    private fun answer(exchange: HttpExchange, code: Int, body: ByteArray?) {
        exchange.sendResponseHeaders(code, if (body == null) -1 else body.size.toLong())
        body?.let { exchange.responseBody.write(it) }
    }
}
