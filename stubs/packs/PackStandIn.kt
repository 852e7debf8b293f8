// A stand-in for the app's pack server (its downloads index and pack files; the real one can't be
// reached here): a small HTTP server on this machine that serves index.json and zip packs built from
// the sample data in src/main/assets, in the shape PackManager reads, and answers Range requests
// with 206. The packs carry no pack.sig: they can't be signed with the maker's key, which isn't
// here, so the app refuses them with its own message. The app reaches it through the packsUrl setting.
package packs

import loopback.loopbackServer
import loopback.url
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object PackStandIn {
    private val json = ObjectMapper()
    private var server: HttpServer? = null

    /** The packs: id, version, and the sample files each holds (path in the pack, file under the assets). */
    private val packs = listOf(
        Triple("az", 7, listOf("study/az.db")),
        Triple("commentaries", 2, listOf("commentaries/ai.db")),
        Triple("pictures", 1, listOf("places/placeholder.png")),
    )

    /** Starts the server once, on a free port of this machine; returns its address for the packsUrl setting. */
    @Synchronized
    fun start(assets: File = File("src/main/assets")): String {
        val running = server ?: loopbackServer {
            val files = packs.associate { (id, version, paths) -> "$id-$version.zip" to zip(id, version, paths, assets) }
            val index = json.createObjectNode().also { root ->
                val list = root.putArray("packs")
                packs.forEach { (id, version, _) ->
                    val bytes = files.getValue("$id-$version.zip")
                    list.addObject().put("id", id).put("version", version).put("format", 1).put("size", bytes.size)
                        .put("sha256", sha256(bytes)).put("file", "$id-$version.zip").put("notes", "")
                }
            }
            createContext("/packs/") { exchange -> handle(exchange, files + ("index.json" to json.writeValueAsBytes(index))) }
        }.also { server = it }
        return running.url + "/packs/"
    }

    private fun handle(exchange: HttpExchange, files: Map<String, ByteArray>) = exchange.use {
        val bytes = files[it.requestURI.path.removePrefix("/packs/")]
        val range = Regex("bytes=(\\d+)-(\\d+)").find(it.requestHeaders.getFirst("Range").orEmpty())
        when {
            bytes == null -> it.sendResponseHeaders(404, -1)
            range == null -> reply(it, 200, bytes)
            else -> {
                val start = range.groupValues[1].toInt()
                val end = minOf(range.groupValues[2].toInt(), bytes.size - 1)
                if (start >= bytes.size) it.sendResponseHeaders(416, -1)
                else {
                    it.responseHeaders.add("Content-Range", "bytes $start-$end/${bytes.size}")
                    reply(it, 206, bytes.copyOfRange(start, end + 1))
                }
            }
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** A pack: pack.json (id, version, format and each file's SHA-256), then the files. */
    private fun zip(id: String, version: Int, paths: List<String>, assets: File): ByteArray {
        val contents = paths.associateWith { File(assets, it).readBytes() }
        val manifest = json.createObjectNode().put("id", id).put("version", version).put("format", 1)
        manifest.putObject("files").also { f -> contents.forEach { (path, bytes) -> f.put(path, sha256(bytes)) } }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            (mapOf("pack.json" to json.writeValueAsBytes(manifest)) + contents).forEach { (name, bytes) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
