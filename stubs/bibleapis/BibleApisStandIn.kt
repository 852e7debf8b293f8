// A stand-in for the online Bibles' services (API.Bible, Crossway's ESV API, Tyndale's NLT API and
// YouVersion), which can't be reached here: one small HTTP server on this machine that serves a
// chapter of the sample Bibles (bibles/iws.db for API.Bible and the NLT, bibles/iwp.db for the ESV and
// YouVersion) in each service's own shape, as the app's OnlineBibles reads it, and a short catalog of
// YouVersion Bibles. Each service checks the key where the app sends it (API.Bible's api-key header,
// the ESV's "Authorization: Token", the NLT's key parameter, YouVersion's X-YVP-App-Key): a key here
// begins "iw-"; none, or another, is refused with 401. A chapter the sample lacks is 404. The app
// reaches it through the apiBibleEndpoint, esvEndpoint, nltEndpoint and youVersionEndpoint settings.
package bibleapis

import loopback.loopbackServer
import loopback.url
import android.database.sqlite.SQLiteDatabase
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URLDecoder
import org.robolectric.RuntimeEnvironment

object BibleApisStandIn {
    private val json = ObjectMapper()
    private var server: HttpServer? = null

    private val usfm = ("GEN EXO LEV NUM DEU JOS JDG RUT 1SA 2SA 1KI 2KI 1CH 2CH EZR NEH EST JOB PSA PRO ECC SNG ISA JER LAM " +
        "EZK DAN HOS JOL AMO OBA JON MIC NAM HAB ZEP HAG ZEC MAL MAT MRK LUK JHN ACT ROM 1CO 2CO GAL EPH PHP COL 1TH 2TH " +
        "1TI 2TI TIT PHM HEB JAS 1PE 2PE 1JN 2JN 3JN JUD REV").split(' ')

    /** YouVersion's catalog here: Bible id, abbreviation and title. */
    private val youVersionBibles = listOf(Triple(2001, "IWY", "Ink & Word Plain (YouVersion)"))

    /** Starts the server once, on a free port of this machine; returns its address for the four settings. */
    @Synchronized
    fun start(): String {
        val running = server ?: loopbackServer {
            createContext("/v1/bibles", ::bibles)
            createContext("/v3/passage/text", ::esv)
            createContext("/api/passages", ::nlt)
        }.also { server = it }
        return running.url
    }

    private fun accepted(key: String?) = key != null && key.startsWith("iw-")

    /** The sample Bible [name]'s database, copied out of the app's assets. */
    private fun sample(name: String): File = File(System.getProperty("java.io.tmpdir"), "standin-$name").also { file ->
        if (!file.exists()) RuntimeEnvironment.getApplication().assets.open("bibles/$name").use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    private fun <T> query(name: String, sql: String, vararg args: String, row: (android.database.Cursor) -> T): List<T> =
        SQLiteDatabase.openDatabase(sample(name).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }
        }

    /** The verses (number, text) of [book] [chapter] in sample [name]. */
    private fun verses(name: String, book: Int, chapter: Int) =
        query(name, "SELECT verse, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse", book.toString(), chapter.toString()) { it.getInt(0) to it.getString(1) }

    /** The book whose [column] (name or osis) is [value], in sample [name]: (id, name). */
    private fun book(name: String, column: String, value: String) =
        query(name, "SELECT id, name FROM books WHERE lower($column) = lower(?)", value) { it.getInt(0) to it.getString(1) }.firstOrNull()

    private fun params(exchange: HttpExchange): Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(exchange: HttpExchange, status: Int, body: Any, type: String = "application/json") {
        val bytes = if (body is String) body.toByteArray() else json.writeValueAsBytes(body)
        exchange.responseHeaders.add("content-type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A USFM chapter id such as JHN.1: (book, chapter), or null. */
    private fun chapterId(id: String): Pair<Int, Int>? {
        val book = usfm.indexOf(id.substringBefore('.')) + 1
        val chapter = id.substringAfter('.', "").toIntOrNull()
        return if (book == 0 || chapter == null) null else book to chapter
    }

    /** API.Bible's /v1/bibles/{id}/chapters/{chapterId} and YouVersion's /v1/bibles, /v1/bibles/{id} and /v1/bibles/{id}/passages/{ref}. */
    private fun bibles(exchange: HttpExchange) = exchange.use {
        val parts = it.requestURI.path.removePrefix("/v1/bibles").trim('/').split('/').filter(String::isNotEmpty)
        if (parts.getOrNull(1) == "chapters") return@use apiBible(it, parts[2])
        if (!accepted(it.requestHeaders.getFirst("X-YVP-App-Key"))) return@use reply(it, 401, mapOf("message" to "Invalid or missing app key"))
        val bible = youVersionBibles.firstOrNull { b -> b.first.toString() == parts.getOrNull(0) }
        when {
            parts.isEmpty() -> reply(it, 200, mapOf("data" to youVersionBibles.map { b -> info(b) }))
            bible == null -> reply(it, 404, mapOf("message" to "Bible not found"))
            parts.size == 1 -> reply(it, 200, info(bible))
            else -> {
                val ref = chapterId(parts.getOrElse(2) { "" })
                val verses = ref?.let { r -> verses("iwp.db", r.first, r.second) }.orEmpty()
                if (verses.isEmpty()) return@use reply(it, 404, mapOf("message" to "Passage not found"))
                val html = verses.joinToString("", "<div><div class=\"p\">", "</div></div>") { (n, text) ->
                    "<span class=\"yv-v\" v=\"$n\"></span><span class=\"yv-vlbl\">$n</span>${escape(text)} "
                }
                reply(it, 200, mapOf("id" to parts[2], "content" to html, "reference" to parts[2]))
            }
        }
    }

    private fun info(bible: Triple<Int, String, String>) = mapOf(
        "id" to bible.first, "abbreviation" to bible.second, "localized_abbreviation" to bible.second, "title" to bible.third,
        "language_tag" to "en", "copyright" to "Sample text of this project.", "books" to usfm,
    )

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /** API.Bible's chapter: its content as a tree of para, verse and text nodes. */
    private fun apiBible(exchange: HttpExchange, id: String) {
        val key = exchange.requestHeaders.getFirst("api-key")
        if (!accepted(key)) return reply(exchange, 401, mapOf("statusCode" to 401, "error" to "Unauthorized", "message" to "Invalid API key"))
        val ref = chapterId(id)
        val verses = ref?.let { verses("iws.db", it.first, it.second) }.orEmpty()
        if (verses.isEmpty()) return reply(exchange, 404, mapOf("statusCode" to 404, "error" to "Not Found", "message" to "Chapter not found"))
        val items = verses.flatMap { (n, text) ->
            listOf(
                mapOf("name" to "verse", "type" to "tag", "attrs" to mapOf("number" to "$n", "style" to "v", "sid" to "$id.$n"),
                    "items" to listOf(mapOf("type" to "text", "text" to "$n"))),
                mapOf("type" to "text", "text" to "$text ", "attrs" to mapOf("verseId" to "$id.$n")),
            )
        }
        val content = listOf(mapOf("name" to "para", "type" to "tag", "attrs" to mapOf("style" to "p"), "items" to items))
        reply(exchange, 200, mapOf("data" to mapOf("id" to id, "number" to "${ref!!.second}", "content" to content, "verseCount" to verses.size)))
    }

    /** The ESV's /v3/passage/text/?q=Book N: the chapter's text with [n] before each verse. */
    private fun esv(exchange: HttpExchange) = exchange.use {
        val auth = it.requestHeaders.getFirst("Authorization")
        if (auth == null || !accepted(auth.removePrefix("Token "))) return@use reply(it, 401, mapOf("detail" to "Invalid token."))
        val q = params(it)["q"].orEmpty().trim()
        val book = book("iwp.db", "name", q.substringBeforeLast(' '))
        val chapter = q.substringAfterLast(' ').toIntOrNull()
        val verses = if (book == null || chapter == null) emptyList() else verses("iwp.db", book.first, chapter)
        if (verses.isEmpty()) return@use reply(it, 404, mapOf("detail" to "Passage not found."))
        val text = verses.joinToString("  ", "  ", "\n") { (n, t) -> "[$n] $t" }
        reply(it, 200, mapOf("query" to q, "canonical" to "${book!!.second} $chapter", "passages" to listOf(text)))
    }

    /** The NLT's /api/passages?ref=Book.N&key=...: HTML with a verse_export element for each verse. */
    private fun nlt(exchange: HttpExchange) = exchange.use {
        val p = params(it)
        if (!accepted(p["key"])) return@use reply(it, 401, "Invalid API key", "text/html")
        val ref = p["ref"].orEmpty()
        val book = book("iws.db", "osis", ref.substringBefore('.'))
        val chapter = ref.substringAfter('.', "").toIntOrNull()
        val verses = if (book == null || chapter == null) emptyList() else verses("iws.db", book.first, chapter)
        if (verses.isEmpty()) return@use reply(it, 404, "Passage not found", "text/html")
        val html = verses.joinToString("", "<div id=\"bibletext\"><section><h2 class=\"bk_ch_vs_header\">${book!!.second} $chapter</h2>", "</section></div>") { (n, t) ->
            "<verse_export orig=\"${ref}_$n\" bk=\"${book.second}\" ch=\"$chapter\" vn=\"$n\"><p class=\"body\"><span class=\"vn\">$n</span>${escape(t)}</p></verse_export>"
        }
        reply(it, 200, html, "text/html")
    }
}
