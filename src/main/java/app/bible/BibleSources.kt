/*
 * Holds a fixed list of three API.Bible translations, the API key and a replaceable HTTP fetcher,
 * and turns API.Bible content into marked-up verse text. fetchText sends a request through fetcher
 * and retries on rate-limit and server errors. appendNodes walks the returned JSON content tree
 * and writes plain text with \p, \q1, \q2, \v and \wj markers. apiKey and fetcher are volatile
 * shared state, and setApiKey must run before fetchText, which fails while the key is blank.
 */
package app.bible

import app.bible.ui.BibleComposables
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** A remote Bible: fetch its verse text, map translation ids to API.Bible Bible ids, keep the API key. */
object BibleSources {

    /** Translations read from API.Bible, each with its API.Bible Bible id. */
    val translations: List<NamedBook> = listOf(
        NamedBook(
            BibleInfo(
                id = 1_000_003,
                shortName = "CSB",
                longName = "Christian Standard Bible",
                books = (1..66).toList(),
                about = "CSB © 2017 Holman Bible Publishers. Text from API.Bible (api.bible).",
                bio = "A translation (2017) that balances word-for-word accuracy with clear, readable English. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "a556c5305ee15c3f-01",
        ),
        NamedBook(
            BibleInfo(
                id = 1_000_004,
                shortName = "NKJV",
                longName = "New King James Version",
                books = (1..66).toList(),
                about = "NKJV © 1982 Thomas Nelson. Text from API.Bible (api.bible).",
                bio = "The King James Version in modern English (1982), word for word and close to the KJV's wording. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "63097d2a0a2f7db3-01",
        ),
        NamedBook(
            BibleInfo(
                id = 1_000_005,
                shortName = "MSG",
                longName = "The Message",
                books = (1..66).toList(),
                about = "The Message © 1993, 2002, 2018 Eugene H. Peterson. Text from API.Bible (api.bible).",
                bio = "Eugene Peterson's paraphrase (1993–2002) in everyday, conversational English, with verses in groups. Read online from API.Bible and kept on this tablet as you read.",
            ),
            "6f11a7de016f942e-01",
        ),
    )

    /**
     * The local ids here are 1_000_003 to 1_000_005; any other id gives false.
     */
    fun containsTranslation(id: Int): Boolean = translations.any { it.book.id == id }

    /**
     * Volatile, so a key set on one thread is seen by threads that call fetchText.
     */
    @Volatile
    var apiKey: String = ""
        private set

    /** Sets the API.Bible key. */
    fun setApiKey(key: String) {
        apiKey = key
    }

    /**
     * first throws NoSuchElementException for an id not in translations, so check
     * containsTranslation first; name holds the API.Bible Bible id string.
     */
    fun getBibleId(id: Int): String = translations.first { it.book.id == id }.name

    /** The HTTP fetcher: returns the status code and the response body. */
    @Volatile
    var fetcher: (url: String) -> Pair<Int, String> = ::get

    @Throws(IOException::class, InterruptedException::class)
    fun fetchText(query: String): String {
        if (apiKey.isBlank()) throw IOException("No API.Bible key. Add one in Settings → Bibles.")
        // Up to three tries with doubling waits: after 429 or 5xx it sleeps 1000, then 2000, then
        // 4000 ms, so three failures take about 7 s before the final throw.
        var wait = 1000L
        for (i in 0 until 3) {
            val (code, body) = fetcher(query)
            // Any 2xx returns the body at once, with no further tries.
            if (code in 200..299) return body
            if (code == 429 || code >= 500) {
                Thread.sleep(wait)
                wait *= 2
                continue
            }
            // A refused key is not retried, and neither is any other 4xx code except 429.
            if (code == 401 || code == 403) {
                throw BackupException(
                    code, BibleComposables.getLocalizedString("API.Bible didn't accept the key"))
            }
            throw BackupException(
                code, BibleComposables.getLocalizedString("API.Bible error {0}", code))
        }
        // Reached only when all three tries got 429 or 5xx, so it reports 429 even when the last
        // reply was a 500.
        throw BackupException(429, "API.Bible limit reached")
    }

    /** The `style` attribute of a content node, or "" when it has none. */
    fun getStyle(element: JsonObject): String {
        val attrs = element["attrs"] as? JsonObject
        val node = attrs?.get("style") ?: return ""
        // jsonPrimitive throws when style is an object or array rather than a primitive.
        return node.jsonPrimitive.content
    }

    /**
     * Recurses through items, and upper carries down to every child, so nested text under nd or sc
     * is uppercased too. Nodes that are not JSON objects are skipped.
     */
    fun appendNodes(nodes: List<JsonElement>, to: StringBuilder, upper: Boolean) {
        for (node in nodes) {
            val el = node as? JsonObject ?: continue
            val type = el["type"]
            if (type is JsonPrimitive && type.content == "text") {
                var text = (el["text"] as? JsonPrimitive)?.content ?: ""
                // A backslash starts markup in the output, so it is kept out of the text.
                text = text.replace('\u00A0', ' ').replace('\\', ' ')
                if (upper) text = text.uppercase()
                to.append(text)
                continue
            }
            // A node without items yields an empty list, so the recursive calls below append
            // nothing.
            val items = el["items"] as? JsonArray ?: emptyList()
            // Leave notes, footnote and cross-reference text out; flatten formatting and paragraphs
            // to \p / \q / \wj markup.
            when ((el["name"] as? JsonPrimitive)?.content) {
                "note" -> Unit
                "char" -> when (getStyle(el)) {
                    "fr", "ft", "tl", "xo", "xt", "qac" -> Unit
                    "nd", "sc" -> appendNodes(items, to, upper = true)
                    "wj" -> {
                        // Words of Jesus are wrapped as \wj text\wj*.
                        to.append("\\wj ")
                        appendNodes(items, to, upper)
                        to.append("\\wj*")
                    }
                    else -> appendNodes(items, to, upper)
                }
                "para" -> {
                    val style = getStyle(el)
                    // Headings, titles and similar paragraphs are dropped.
                    val headings = Pattern.compile("(s|ms|mt|mr|sr|r|d|qa|sp|cl|cp|h|toc)\\d?")
                    // The heading pattern allows one optional digit: "s1" and "mt2" are dropped,
                    // but "s12" fails the match and becomes a \p paragraph. "qa" is caught here
                    // before the q branch.
                    when {
                        headings.matcher(style).matches() -> Unit
                        style.startsWith("q") -> {
                            // q2 and q3 both map to \q2; q, q1, q4 and other q styles map to \q1.
                            to.append(if (style == "q2" || style == "q3") "\n\\q2\n" else "\n\\q1\n")
                            appendNodes(items, to, upper)
                        }
                        // A b paragraph adds no marker and only appends its children.
                        style == "b" -> appendNodes(items, to, upper)
                        else -> {
                            to.append("\n\\p\n")
                            appendNodes(items, to, upper)
                        }
                    }
                }
                "verse" -> {
                    // Verse nodes emit only their marker and their items are not walked. For
                    // example, number "3" appends "\n\v 3 ", and a missing or blank number appends
                    // nothing.
                    val numberNode = (el["attrs"] as? JsonObject)?.get("number")
                    val number = numberNode?.jsonPrimitive?.content
                    if (number != null && !number.isBlank()) {
                        to.append("\n\\v ").append(number).append(' ')
                    }
                }
                else -> appendNodes(items, to, upper)
            }
        }
    }
}
