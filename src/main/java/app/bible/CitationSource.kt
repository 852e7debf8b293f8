package app.bible

import java.net.URI

/** The sites whose pages the AI may search and cite, as bare domain names (TrustedSites.domains). */
typealias BookmarkList = List<String>

/** A page or app source an answer cites: its title and address (the app's own are inkword://...). */
data class CitationSource(val title: String, val url: String) {
    fun host(): String = runCatching { URI(url).host }.getOrNull().orEmpty()
}

/** The number in superscript digits, as an answer marks its citations: 12 gives "¹²". */
fun Int.formatStringSup(): String = toString().map { "⁰¹²³⁴⁵⁶⁷⁸⁹"[it - '0'] }.joinToString("")

/** Whether an answer's text names a Bible verse of [books], as the AI is asked to. */
class VerseCheck(private val books: List<app.bible.model.BookInfo>) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? = PassageParser.refLinks(text as String, books).isNotEmpty()
}
