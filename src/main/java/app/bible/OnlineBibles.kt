package app.bible

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.bible.model.BookInfo
import app.bible.model.Verse
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// FunctionAdapter's kinds 0–3 (that file stays out of the build: its other kinds are Compose
// internals under R8 names): a GET of an online Bible's URL, returning (status code, body text),
// each kind with its service's key header.

/** The ESV key, sent as `Authorization: Token <key>` (kind 1). */
object TokenAuthSource {
    @Volatile
    var token: String = ""
}

/** The YouVersion app key, sent as `X-YVP-App-Key` (kind 3). */
object AppKeySource {
    @Volatile
    var appKey: String = ""
}

internal fun httpGet(url: String, headers: Map<String, String>): Pair<Int, String> =
    app.bible.ui.HttpClient.request(url, headers = headers, timeoutMillis = 30_000).let { it.status to it.body.decodeToString() }

/** Kind 0: API.Bible, with its `api-key` header. */
fun get(url: String): Pair<Int, String> = httpGet(url, mapOf("api-key" to BibleSources.apiKey))

/** Kind 1: Crossway's ESV API. */
fun esvGet(url: String): Pair<Int, String> = httpGet(url, mapOf("Authorization" to "Token ${TokenAuthSource.token}"))

/** Kind 2: Tyndale's NLT API, whose key goes in the URL. */
fun nltGet(url: String): Pair<Int, String> = httpGet(url, emptyMap())

/** Kind 3: YouVersion. */
fun youVersionGet(url: String): Pair<Int, String> =
    httpGet(url, mapOf("X-YVP-App-Key" to AppKeySource.appKey, "Accept" to "application/json"))

/**
 * The online Bibles (API.Bible's, the ESV, the NLT and YouVersion's) with a key, each read a chapter
 * at a time and kept in its own database of the app's (the chapter cache), in the tables a Bible
 * that ships has (books, verses, verses_fts), so the reader reads it as any other.
 */
object OnlineBibles {
    const val ESV_ID = 1_000_001
    const val NLT_ID = 1_000_002

    /** The services' addresses by the setting that holds each; these are the real ones. */
    val DEFAULT_ENDPOINTS = mapOf(
        "apiBibleEndpoint" to "https://api.scripture.api.bible",
        "esvEndpoint" to "https://api.esv.org",
        "nltEndpoint" to "https://api.nlt.to",
        "youVersionEndpoint" to "https://api.youversion.com",
    )

    @Volatile
    var endpoints: Map<String, String> = DEFAULT_ENDPOINTS

    @Volatile
    var nltKey: String = ""

    /** The YouVersion Bibles the user added, state that Settings' lists follow. */
    var youVersionBibles: List<BibleInfo> by mutableStateOf(emptyList())

    val ESV = BibleInfo(
        ESV_ID, "ESV", "English Standard Version", (1..66).toList(),
        "ESV © 2001 Crossway. Text from the ESV API (api.esv.org).",
        "A word-for-word translation (2001) in readable, literary English. Read online from Crossway and kept on this tablet as you read.",
    )
    val NLT = BibleInfo(
        NLT_ID, "NLT", "New Living Translation", (1..66).toList(),
        "NLT © 1996, 2004, 2015 Tyndale House Foundation. Text from the NLT API (api.nlt.to).",
        "A thought-for-thought translation (1996) in clear, everyday English. Read online from Tyndale and kept on this tablet as you read.",
    )

    /** The books' USFM codes, as API.Bible and YouVersion name them, by book number. */
    private val USFM = ("GEN EXO LEV NUM DEU JOS JDG RUT 1SA 2SA 1KI 2KI 1CH 2CH EZR NEH EST JOB PSA PRO ECC SNG ISA JER LAM " +
        "EZK DAN HOS JOL AMO OBA JON MIC NAM HAB ZEP HAG ZEC MAL MAT MRK LUK JHN ACT ROM 1CO 2CO GAL EPH PHP COL 1TH 2TH " +
        "1TI 2TI TIT PHM HEB JAS 1PE 2PE 1JN 2JN 3JN JUD REV").split(' ')

    /** Every online Bible known here: API.Bible's, the ESV, the NLT and the YouVersion Bibles added. */
    fun all(): List<BibleInfo> = BibleSources.translations.map { it.book } + ESV + NLT + youVersionBibles

    /** The online Bibles whose service has a key. */
    fun infos(): List<BibleInfo> = all().filter {
        when {
            BibleSources.containsTranslation(it.id) -> BibleSources.apiKey.isNotBlank()
            it.id == ESV_ID -> TokenAuthSource.token.isNotBlank()
            it.id == NLT_ID -> nltKey.isNotBlank()
            else -> AppKeySource.appKey.isNotBlank()
        }
    }

    /** The online Bibles with a key, as the version list shows them. */
    fun versions(): List<BibleVersion> = infos().map {
        BibleVersion(it.code(), it.longName, "", it.about, it.bio, it.bio, online = it.id, language = "en")
    }

    fun info(code: String): BibleInfo? = all().firstOrNull { it.code() == code }

    private fun endpoint(name: String) = (endpoints[name] ?: DEFAULT_ENDPOINTS.getValue(name)).trimEnd('/')

    /** Throws the service's error for a reply outside 2xx. */
    private fun body(reply: Pair<Int, String>, service: String): String {
        if (reply.first in 200..299) return reply.second
        throw BibleException(reply.first, app.bible.ui.getLocalizedString("{0} error {1}", service, reply.first))
    }

    /** Fetches [book] [chapter] of [info] from its service; [bookInfo] is the book's names. Throws what the service's failure is. */
    fun fetchChapter(info: BibleInfo, bookInfo: BookInfo, chapter: Int): List<Verse> {
        val usfm = USFM[bookInfo.id - 1] + "." + chapter
        return when {
            BibleSources.containsTranslation(info.id) -> {
                val url = endpoint("apiBibleEndpoint") + "/v1/bibles/" + BibleSources.getBibleId(info.id) + "/chapters/" + usfm +
                    "?content-type=json&include-notes=false&include-titles=false&include-chapter-numbers=false&include-verse-numbers=true&include-verse-spans=false"
                val content = Json.parseToJsonElement(BibleSources.fetchText(url)).jsonObject["data"]!!.jsonObject["content"]!!.jsonArray
                splitMarkup(StringBuilder().also { BibleSources.appendNodes(content, it, false) }.toString())
            }
            info.id == ESV_ID -> {
                if (TokenAuthSource.token.isBlank()) throw IOException("No ESV key. Add one in Settings → Bibles.")
                val query = URLEncoder.encode(bookInfo.name + " " + chapter, "UTF-8")
                val url = endpoint("esvEndpoint") + "/v3/passage/text/?q=" + query +
                    "&include-passage-references=false&include-verse-numbers=true&include-first-verse-numbers=true" +
                    "&include-footnotes=false&include-headings=false&include-short-copyright=false"
                val passages = Json.parseToJsonElement(body(esvGet(url), "Crossway")).jsonObject["passages"] as? JsonArray
                // Verse numbers come as [1], [2], ... in the passage's text.
                val text = passages?.firstOrNull()?.jsonPrimitive?.content.orEmpty()
                Regex("\\[(\\d+)]\\s*([^\\[]*)").findAll(text).map { Verse(it.groupValues[1].toInt(), clean(it.groupValues[2])) }.toList()
            }
            info.id == NLT_ID -> {
                if (nltKey.isBlank()) throw IOException("No NLT key. Add one in Settings → Bibles.")
                val url = endpoint("nltEndpoint") + "/api/passages?ref=" + URLEncoder.encode(bookInfo.osis + "." + chapter, "UTF-8") +
                    "&version=NLT&key=" + URLEncoder.encode(nltKey, "UTF-8")
                // Each verse is a <verse_export vn="N"> element, its number in a span of class "vn".
                val verses = Regex("<verse_export[^>]*\\bvn=\"(\\d+)\"[^>]*>(.*?)</verse_export>", RegexOption.DOT_MATCHES_ALL)
                    .findAll(body(nltGet(url), "Tyndale")).map {
                        Verse(it.groupValues[1].toInt(), clean(it.groupValues[2].replace(Regex("<span class=\"vn\">\\d+</span>"), "")))
                    }.toList()
                verses.ifEmpty { throw IOException("NLT didn't send this chapter") }
            }
            else -> {
                if (AppKeySource.appKey.isBlank()) throw IOException("No YouVersion key. Add one in Settings → Bibles.")
                val url = endpoint("youVersionEndpoint") + "/v1/bibles/" + info.id + "/passages/" + usfm +
                    "?format=html&include_headings=false&include_notes=false"
                val html = Json.parseToJsonElement(body(youVersionGet(url), "YouVersion")).jsonObject["content"]?.jsonPrimitive?.content.orEmpty()
                // Each verse starts with its label, <span class="yv-vlbl">N</span>.
                Regex("<span class=\"yv-vlbl\">(\\d+)</span>(.*?)(?=<span class=\"yv-vlbl\">|$)", RegexOption.DOT_MATCHES_ALL)
                    .findAll(html).map { Verse(it.groupValues[1].toInt(), clean(it.groupValues[2])) }.toList()
            }
        }
    }

    /** YouVersion's English Bibles, as its catalog lists them. */
    fun youVersionCatalog(): List<BibleInfo> {
        if (AppKeySource.appKey.isBlank()) throw IOException("No YouVersion key. Add one in Settings → Bibles.")
        val reply = body(youVersionGet(endpoint("youVersionEndpoint") + "/v1/bibles?language_ranges%5B%5D=en"), "YouVersion")
        return Json.parseToJsonElement(reply).jsonObject["data"]!!.jsonArray.map {
            val o = it.jsonObject
            BibleInfo(
                o["id"]!!.jsonPrimitive.content.toInt(), o["abbreviation"]!!.jsonPrimitive.content, o["title"]!!.jsonPrimitive.content,
                (1..66).toList(), o["copyright"]?.jsonPrimitive?.content.orEmpty(), "",
            )
        }
    }

    /** A verse's text without tags, entities or extra spaces. */
    private fun clean(text: String): String = text.replace(Regex("<[^>]*>"), " ").replace("&nbsp;", " ").replace("&quot;", "\"")
        .replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace(Regex("\\s+"), " ").trim()

    /** The verses of BibleSources.appendNodes' markup: \v N starts verse N; \p, \q1, \q2 and \wj marks are dropped. */
    fun splitMarkup(markup: String): List<Verse> = Regex("\\\\v (\\d+) ([^\\\\]*(?:\\\\(?!v )[^\\\\]*)*)").findAll(markup).map {
        Verse(it.groupValues[1].toInt(), clean(it.groupValues[2].replace(Regex("\\\\(?:p|q1|q2|wj\\*?)"), " ")))
    }.toList()

    /** The chapter cache of [code] at [file]: made, with [books], the first time. */
    fun openCache(file: File, books: List<BookInfo>): File {
        if (file.exists()) return file
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT, osis TEXT, chapters INTEGER)")
            db.execSQL("CREATE TABLE verses (id INTEGER PRIMARY KEY, book INTEGER, chapter INTEGER, verse INTEGER, text TEXT)")
            db.execSQL("CREATE VIRTUAL TABLE verses_fts USING fts4(text)")
            for (b in books) db.execSQL("INSERT INTO books VALUES (?, ?, ?, ?)", arrayOf<Any>(b.id, b.name, b.osis, b.chapters))
        }
        return file
    }

    /** Keeps [verses] of [book] [chapter] in the cache at [file]. */
    fun store(file: File, book: Int, chapter: Int, verses: List<Verse>) = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
        db.beginTransaction()
        try {
            for (v in verses) {
                val id = book * 1_000_000 + chapter * 1000 + v.verse
                db.insertWithOnConflict("verses", null, ContentValues().apply {
                    put("id", id); put("book", book); put("chapter", chapter); put("verse", v.verse); put("text", v.text)
                }, SQLiteDatabase.CONFLICT_REPLACE)
                db.execSQL("INSERT OR REPLACE INTO verses_fts (rowid, text) VALUES (?, ?)", arrayOf<Any>(id, v.text))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** How many chapters the cache at [file] holds. */
    fun cachedChapters(file: File): Int = if (!file.exists()) 0 else
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(DISTINCT book * 1000 + chapter) FROM verses", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        }

    /** An online Bible's chapter cache: its code, how many chapters it holds and its file, when there is one. */
    class Cached(val id: String, val cachedChapterCount: Int, val cache: File?)
}
