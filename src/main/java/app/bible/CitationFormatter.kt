/*
 * Appends a text block's text to a shared builder, then maps each citation to a source (search
 * result first, else web result, titled by its URL when untitled). It drops unmatched or
 * site-filtered citations and appends each distinct source number once via formatStringSup, in
 * first-cited order. Sources accumulate in the shared list across calls, so a URL keeps one number
 * throughout.
 */
package app.bible

import com.anthropic.models.messages.TextBlock
import java.util.ArrayList

class CitationFormatter(private val builder: StringBuilder, private val filterSites: Boolean, private val sites: BookmarkList, private val sources: ArrayList<CitationSource>) : (Any?) -> Unit {
	override fun invoke(o: Any?) {
		val b = o as TextBlock
		this.builder.append(b.text())
		b.citations().orElse(emptyList()).asSequence().map { c ->
			val s = c.searchResultLocation().orElse(null)?.let {
				CitationSource(it.title().orElse(null) ?: it.source(), it.source())
			} ?: c.webSearchResultLocation().orElse(null)?.let {
				CitationSource(it.title().orElse(null) ?: it.url(), it.url())
			} ?: return@map null
			// Built-in sources are always kept; others only from an allowed site or its subdomains.
			if (this.filterSites && !s.url.startsWith("inkword://")) {
				val h = s.host().lowercase()
				val w = this.sites.any { h == it || h.endsWith(".$it") }
				if (!w) return@map null
			}
			(this.sources.indexOfFirst { it.url == s.url }.takeIf { x -> x >= 0 } ?: run {
				this.sources.add(s)
				this.sources.lastIndex
			}) + 1
		}.filterNotNull().toSet().let {
			if (it.isNotEmpty()) this.builder.append(it.joinToString("", transform = Int::formatStringSup))
		}
	}
}
