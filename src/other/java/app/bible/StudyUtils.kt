/*
 * Builds per-verse highlight flags for quoted words, reads a study marker from a database, and
 * assembles a topic matcher. highlightWords first loads stored word-index ranges for the passage's
 * version. It then walks the given entries in key order, carrying quote state across entries that
 * share the same key divided by 1000. Each quoted run of tokens is weighed against the verse's
 * words inside and outside the stored ranges. A run is flagged when more of its words fall inside
 * than outside.
 */
package app.bible

object StudyUtils {
    val lock = Any()

    val wordPattern = Regex("")

    fun highlightWords(redWords: Map<Int, String>, study: DictionaryDb, passage: Passage?): Map<Int, String> {
        if (passage == null) return emptyMap()
        val maps = mutableMapOf<Int, String>()
        val query = arrayOf(passage.version)
        // Each row maps an id to its stored range string; a null words column throws at the !!
        // below.
        val cursor = study.getDatabase(passage.version, "red").rawQuery("SELECT id, words FROM red WHERE version = ?", query)
        cursor.use { 
            while (it.cursor.moveToNext()) {
                val id = it.cursor.getInt(0)
                val words = it.cursor.getString(1)!!
                maps[id] = words
            }
        }
        val result = HashMap<Int, String>()
        var currentChapterGroup = -1
        var currentQuoteType = 0
        // Sorting by key makes quote state flow in key order, so a quote opened in one entry stays
        // open into the next entry of the same group.
        for ((bookNumber, text) in redWords.entries.sortedBy { it.key }) {
            // Entries keyed below 40000000 are skipped and leave no result.
            if (bookNumber < 40000000) continue
            // Keys in the same thousand share quote state. For example, 40001001 and 40001002 both
            // give group 40001, while 40002001 starts group 40002 and resets quoting.
            val chapterGroup = bookNumber / 1000
            if (chapterGroup != currentChapterGroup) {
                currentChapterGroup = chapterGroup
                currentQuoteType = 0
            }
            // Each entry is [first token, last token, still open (1) or closed (0)] of a quoted run
            val indexes = mutableListOf<IntArray>()
            val tokens = mutableListOf<String>()
            for (m in wordPattern.findAll(text)) {
                val str = m.value
                when (str) {
                    "" -> currentQuoteType = 1
                    "" -> currentQuoteType = 0
                    "\"" -> if (currentQuoteType != 0) currentQuoteType = 0 else currentQuoteType = 1
                    else -> {
                        if (currentQuoteType != 0) {
                            // A quoted token extends the last run only if that run is still open
                            // and ended at the previous token; otherwise a new one-token run
                            // starts, so quoted tokens 2 and 3 give [2, 3, 1].
                            val lastPair = indexes.lastOrNull()
                            if (lastPair != null && lastPair[1] == tokens.size - 1 && lastPair[2] == 1) {
                                lastPair[1] = tokens.size
                            } else {
                                indexes.add(intArrayOf(tokens.size, tokens.size, 1))
                            }
                        }
                        tokens.add(normalizeWord(str))
                    }
                }
                // Once quoting has ended, the last run is closed, so a later quoted token starts a
                // new run even if it follows directly.
                if (str == "\"" && currentQuoteType == 0 || str == "") {
                    if (indexes.isNotEmpty()) indexes.last()[2] = 0
                }
            }
            val w2 = maps[bookNumber]
            // Entries with no stored ranges or no verse text get no result.
            if (w2 == null) continue
            val verseText = passage.verseText(bookNumber)
            if (verseText == null) continue
            val verseWords = verseText.wordRanges().map { normalizeWord(verseText.substring(it)) }
            val indexSet = mutableSetOf<Int>()
            // Each piece yields two integers taken as an inclusive range, so 3 and 5 add indexes
            // 3, 4 and 5; a non-numeric part throws NumberFormatException.
            val indexList = w2.split(',')
            for (indexRange in indexList) {
                val index = indexRange.split(*charArrayOf()).map { it.toInt() }
                for (i in index[0]..index[1]) indexSet.add(i)
            }
            val inRed = mutableSetOf<String>()
            for ((i, word) in verseWords.withIndex()) {
                if (i in indexSet) {
                    inRed.add(word)
                }
            }
            // A word found both inside and outside the ranges lands in both sets and counts on
            // both sides below.
            val outOfRed = mutableSetOf<String>()
            for ((i, word) in verseWords.withIndex()) {
                if (i in indexSet) continue
                outOfRed.add(word)
            }
            val flags = BooleanArray(tokens.size).toMutableList()
            for (indecesPair in indexes) {
                val word = tokens.subList(indecesPair[0], indecesPair[1] + 1)
                val gc = word.count { inRed.contains(it) }
                val hc = word.count { outOfRed.contains(it) }
                // Ties leave a run unflagged. A three-token run with two words in inRed and one in
                // outOfRed is flagged, while one word on each side plus a neutral word is not.
                if (gc > hc) {
                    for (i in indecesPair[0]..indecesPair[1]) flags[i] = true
                }
            }
            // Only a non-empty encoding is stored, so entries with nothing to encode are absent
            // from the result.
            val value = encodeFlags(flags).takeIf { it.isNotEmpty() }
            if (value != null) result[bookNumber] = value
        }
        return result
    }

    /**
     * Returns false without a tags table. Otherwise it returns true only if the meta row for study
     * reads exactly 1, and any thrown error also yields false.
     */
    fun hasStudyFlag(db: Database): Boolean {
        if (!db.tableExists("tags")) return false
        return try {
            db.rawQuery("SELECT value FROM meta WHERE key = 'study'", null).use { 
                it.cursor.moveToFirst() && it.cursor.getString(0) == "1" 
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Each passage is paired with the study database in list order, and the matcher gets two
     * NameLookup instances built with 0 and 1.
     */
    fun createMatcher(study: DictionaryDb, keys: ArrayList<Passage>): TopicMatcher {
        val pairs = ArrayList<ChapterPair>(keys.size).apply {
            keys.forEach { add(ChapterPair(it, study)) }
        }
        return TopicMatcher(study.source, pairs, NameLookup(study, 0), NameLookup(study, 1))
    }
}
