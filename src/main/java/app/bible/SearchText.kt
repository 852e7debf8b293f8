package app.bible

/**
 * The search query [query] split into what the index is asked for and the words that rule a verse
 * out: a word written with a leading minus, as in "love -brother", is left out of the first and
 * listed, lower-cased, in the second.
 */
fun searchSpec(query: String): Pair<String, List<String>> {
    val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    val (excluded, kept) = words.partition { it.length > 1 && it.startsWith("-") }
    return kept.joinToString(" ") to excluded.map { it.substring(1).lowercase() }
}

/** Whether this text holds any of [words] as a whole word, in any case. */
fun String.matchesWordList(words: List<String>): Boolean {
    if (words.isEmpty()) return false
    val lower = lowercase()
    return words.any { Regex("(?<![\\p{L}\\p{N}])" + Regex.escape(it) + "(?![\\p{L}\\p{N}])").containsMatchIn(lower) }
}

/** This text with its runs of white space made single spaces, and none at either end. */
fun String.collapseWhitespace(): String = trim().replace(Regex("\\s+"), " ")

/** This word with a space between ideographs, as the full-text index keeps each ideograph a word of its own. */
fun String.expandWord(): String =
    Regex("(?<=[\\u3400-\\u9fff\\uf900-\\ufaff])(?=[\\u3400-\\u9fff\\uf900-\\ufaff])").replace(this, " ")

fun normalizeBookCode(s: String): String? {
    // Leading zeros are dropped, so "g0012" gives "G12" and "h0" gives "H0". Anything else gives
    // null.
    val match = Regex("^([HhGg])0*(\\d{1,5})$").matchEntire(s.trim()) ?: return null
    return match.groupValues[1].uppercase() + match.groupValues[2]
}

fun containsCjk(text: String): Boolean {
    for (c in text) {
        when {
            c.code in 0x3400 until 0xA000 -> return true
            c.code in 0xF900 until 0xFB00 -> return true
            // Any supplementary character counts here, so this test is broader than the ranges in
            // splitWords.
            c.isHighSurrogate() -> return true
        }
    }
    return false
}

