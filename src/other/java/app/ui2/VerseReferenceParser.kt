/*
 * Pairs each piece of free text with the BookInfo the entity index finds for it, or null, working
 * on Dispatchers.Default.
 */
package app.ui2

import app.bible.model.BookInfo
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun parseVerseReferences(
	userInput: String,
	viewModel: BibleViewModel,
	defaultBook: Int,
	parsableOnly: Boolean
): List<Pair<String, BookInfo?>> = withContext(Dispatchers.Default) {
	// For example, "Genesis 1, John 3 and Acts 2." yields three pieces, and the trailing dot is
	// trimmed off.
	val tokens = userInput.split(Regex(",\\s*")).map { it.trim().trim('.') }.filter { it.isNotEmpty() }
	val expanded = buildList { tokens.forEach { addAll(it.split(Regex("\\s+and\\s+"))) } }

	expanded.map { raw ->
		val index = viewModel.entityIndex()
		// Skip any words in parentheses, quotes and a leading article
		val cleaned = Pattern.compile("\\s*\\(.*?\\)").matcher(raw).replaceAll("")
			.replace("\"", "")
			.trim()
			.removePrefix("the ")
			.removePrefix("The ")
			.trim()

		var parsed: BookInfo? = null
		if (cleaned.isNotEmpty()) {
			val prefix = defaultBook * 1000000
			val parts = cleaned.split(' ')
			val alt = if (parts.size == 2 && parts[0].startsWith("Mount")) "${parts[1]} Mount" else null
			// The lookups run from strict to loose: the cleaned text, then the text without
			// hyphens, then the swapped form and the second word of a two-word Mount name, and
			// last the first or last word with the final flag true.
			parsed = index.find(prefix, parsableOnly, cleaned, false)
				?: index.find(prefix, parsableOnly, cleaned.replace("-", ""), false)
				?: alt?.let { index.find(prefix, parsableOnly, it, false) ?: index.find(prefix, parsableOnly, parts[1], false) }
				?: if (parts.size > 1) index.find(prefix, parsableOnly, parts.first(), true) ?: index.find(prefix, parsableOnly, parts.last(), true) else null
		}

		raw to parsed
	}
}
