/*
 * Builds the entries related to strongNumber, each paired with a short gloss. Ids from the related
 * table that resolve to no lexicon entry are dropped, and the rest are sorted by lemma and then by
 * xlit. In English the first meaning-table word is used, and otherwise the definition is cut down
 * to one phrase.
 */
package app.ui2

import app.bible.LexEntry

internal suspend fun loadRelatedWords(wordStore: BibleViewModel, strongNumber: String): List<Pair<LexEntry, String>> {
    val db = wordStore.searchIndex()
    val strongIds = db.getDatabase().rawQuery("SELECT other FROM related WHERE strong = ?", arrayOf(strongNumber)).use { cursor ->
        buildList {
            while (cursor.cursor.moveToNext()) {
                add(cursor.cursor.getString(0)!!)
            }
        }
    }
    val entries = strongIds.mapNotNull { wordStore.dictionary().lexiconEntry(it) }
        .sortedWith(compareBy({ it.lemma }, { it.xlit }))
    return entries.map { entry ->
        val hint = entry.id
        if (Localization.languageCode() == "en") {
            val word = db.getDatabase().rawQuery("SELECT word FROM meaning WHERE strong = ? LIMIT 1", arrayOf(hint)).use { sCursor ->
                if (sCursor.cursor.moveToFirst()) sCursor.cursor.getString(0)!! else null
            }
            // An English gloss from the meaning table is used as is
            if (word != null) return@map entry to word
        }
        val dictionaryText = db.study.lexiconEntry(hint)?.def ?: ""
        // For example, "properly, to run (quickly); flee" loses "(quickly)" and the leading
        // "properly," and is then cut at ';' and ',', giving "to run".
        val cleaned = dictionaryText
            .replace(Regex("\\([^)]*\\)"), "")
            .replace(Regex("^\\s*(properly|literally|figuratively|i\\.e\\.|a primitive root)[,;:]?\\s*"), "")
            .split(';')[0]
            .split(',')[0]
            .trim()
            .take(30)
        // An empty or all-parenthesised definition falls back to the entry id.
        val desc = if (cleaned.isBlank()) hint else cleaned
        entry to desc
    }
}
