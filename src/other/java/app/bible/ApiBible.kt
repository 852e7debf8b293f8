/*
 * Fetches passages with GET requests and retries, then flattens the returned JSON content tree
 * into plain text. BIBLES lists the offered translations, which hasBible and bibleKey search by
 * id. fetchWithRetry needs apiKey set and sends each request through requester. appendPassage
 * walks text, verse, para and char nodes recursively into one StringBuilder, passing the redLetter
 * flag down to children.
 */
package app.bible

import app.util.formatMessage
import java.io.IOException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads passages from API.Bible with the user's own key and turns the returned
 * content tree into plain text with verse numbers.
 */
object ApiBible {

    /** Bibles read from API.Bible, each with its display info and key. */
    val BIBLES: List<BibleEntry> = listOf(
        BibleEntry(
            BibleInfo(
                id = 1000003,
                abbr = "",
                name = "Christian Standard Bible",
                scope = (1..66).toList(),
                credit = "CSB \u00A9 2017 Holman Bible Publishers. Text from API.Bible (api.bible).",
                description = "A translation (2017) that balances word-for-word accuracy with " +
                    "clear, readable English. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "",
        ),
        BibleEntry(
            BibleInfo(
                id = 1000004,
                abbr = "",
                name = "New King James Version",
                scope = (1..66).toList(),
                credit = "NKJV \u00A9 1982 Thomas Nelson. Text from API.Bible (api.bible).",
                description = "The King James Version in modern English (1982), word for word and " +
                    "close to the KJV's wording. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "",
        ),
        BibleEntry(
            BibleInfo(
                id = 1000005,
                abbr = "MSG",
                name = "The Message",
                scope = (1..66).toList(),
                credit = "The Message \u00A9 1993, 2002, 2018 Eugene H. Peterson. Text from API.Bible (api.bible).",
                description = "Eugene Peterson's paraphrase (1993–2002) in everyday, conversational " +
                    "English, with verses in groups. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "",
        ),
    )

    fun hasBible(id: Int): Boolean = BIBLES.any { it.info.id == id }

    /**
     * Throws NoSuchElementException when no entry has the id, so callers check hasBible first.
     */
    fun bibleKey(id: Int): String = BIBLES.first { it.info.id == id }.key

    /**
     * Read by fetchWithRetry on each call, and a blank key makes every fetch fail before any
     * request.
     */
    @Volatile
    var apiKey: String = ""

    /** Performs a GET and returns the status code and body. */
    @Volatile
    private var requester: (String) -> Pair<Int, String> = ::get

    /** GET with 429/5xx backoff; returns the body or throws. */
    @Throws(IOException::class, InterruptedException::class)
    internal fun fetchWithRetry(url: String): String {
        if (apiKey.isBlank()) throw IOException("No API.Bible key. Add one in Settings → Bibles.")
        // Across three attempts the waits are 1000, 2000 and 4000 ms, and the last wait also runs
        // after the final attempt, before the limit exception.
        var delay = 1000L
        repeat(3) {
            val (code, body) = requester(url)
            // The return inside repeat's inline lambda returns from fetchWithRetry itself.
            if (code in 200..299) return body
            if (code == 429 || code >= 500) {
                Thread.sleep(delay)
                delay *= 2
            } else if (code == 401 || code == 403) {
                // A rejected key fails at once with no retry, as do the other non-2xx codes below.
                throw ApiBibleException(code, formatMessage("API.Bible didn't accept the key"))
            } else {
                throw ApiBibleException(code, formatMessage("API.Bible error {0}", code))
            }
        }
        // Reached only when all three attempts got 429 or 5xx, and it reports 429 even if the last
        // reply was a server error.
        throw ApiBibleException(429, "API.Bible limit reached")
    }

    /** Inline style of an element, or the paragraph's style for `<para>`. */
    private fun styleOf(m: JsonObject): String {
        // Missing or non-object attrs and a missing style all yield an empty style.
        val attrs = m["attrs"] as? JsonObject ?: return ""
        return attrs["style"]?.jsonPrimitive?.content ?: ""
    }

    private fun appendPassage(items: List<JsonElement>, sb: StringBuilder, redLetter: Boolean) {
        for (txt in items) {
            val m = txt as? JsonObject ?: continue
            // Text leaves are written as they are, except that no-break spaces and backslashes
            // become spaces, and they are uppercased when redLetter is set. They have no children.
            if ((m["type"] as? JsonPrimitive)?.content == "text") {
                val raw = (m["text"] as? JsonPrimitive)?.content ?: ""
                var text = raw.replace('\u00A0', ' ').replace('\\', ' ')
                if (redLetter) text = text.uppercase()
                sb.append(text)
                continue
            }
            // Recurse into children.
            val children = m["items"] as? JsonArray ?: emptyList()
            // Every non-text node is dispatched by name. Unlisted names and most char styles
            // recurse with the same flag, while note content is dropped.
            when ((m["name"] as? JsonPrimitive)?.content) {
                "verse" -> {
                    // A blank or missing verse number writes nothing, and verse nodes never
                    // recurse into their children.
                    val number = (m["attrs"] as? JsonObject)?.get("number")?.jsonPrimitive?.content
                        ?.takeIf { it.isNotBlank() }
                    // Verse number, followed by a space.
                    number?.let { sb.append("").append(it).append(' ') }
                }
                "para" -> {
                    val style = styleOf(m)
                    // Paragraphs whose style matches this pattern are omitted along with all their
                    // content, and the others get a style-dependent prefix before their children.
                    if (!Regex("").matches(style)) {
                        when {
                            style.startsWith("") ->
                                sb.append(if (style != "" && style != "") "" else "")
                            style == "" -> {} // no prefix
                            else -> sb.append("")
                        }
                        appendPassage(children, sb, redLetter)
                    }
                }

                "char" -> {
                    // Some char styles force redLetter to true for their whole subtree, one wraps
                    // its children, several drop the node, and any other style passes the current
                    // flag through.
                    val style = styleOf(m)
                    when (style) {
                        "" -> appendPassage(children, sb, true)

                        "" -> appendPassage(children, sb, true)

                        "" -> sb.append("")
                            .also { appendPassage(children, sb, redLetter) }
                            .append("")
                        "" -> {}

                        "" -> {}

                        "" -> {}

                        "" -> {}

                        "" -> {}

                        "" -> {}
                        else -> appendPassage(children, sb, redLetter)
                    }
                }

                "note" -> {}

                else -> appendPassage(children, sb, redLetter)
            }
        }
    }
}
