package app.bible

/**
 * Word diff of two texts. Words are matched by a longest-common-subsequence
 * alignment, and the words of the first text that stay unmatched count as changed.
 */
object WordDiff {

    /**
     * Character ranges in [width] of the words that the alignment doesn't match in
     * [other]. Neighbouring changed words with only whitespace between them form one
     * range. Words are compared ignoring case, with curly and straight apostrophes
     * treated alike and apostrophes at either end dropped.
     */
    @JvmStatic
    fun changedWords(width: String, other: String): List<IntRange> {
        // Each match keeps its range in width, so changed words map back to exact character
        // positions.
        val widthWords = wordPattern.findAll(width).toList()
        val colWords = wordPattern.findAll(other).map { normalizeWord(it.value) }.toList()
        // A first text with no words gives no ranges, whatever the other text holds.
        if (widthWords.isEmpty()) return emptyList()
        // Nothing to compare with: the whole text is one changed range.
        if (colWords.isEmpty()) return listOf(widthWords.first().range.first..widthWords.last().range.last)

        val wWords = widthWords.map { normalizeWord(it.value) }
        // lcs[i][j] = length of the longest common subsequence of wWords[i..] and colWords[j..].
        val lcs = Array(wWords.size + 1) { IntArray(colWords.size + 1) }
        // Filled from the end, so lcs[i + 1][*] and lcs[i][j + 1] are ready before lcs[i][j] reads
        // them.
        for (i in wWords.indices.reversed()) for (j in colWords.indices.reversed()) {
            lcs[i][j] = if (wWords[i] == colWords[j]) lcs[i + 1][j + 1] + 1 else maxOf(lcs[i + 1][j], lcs[i][j + 1])
        }

        val unchanged = BooleanArray(wWords.size)
        var i = 0; var j = 0
        // On a tie the walk skips a word of the first text rather than of the other.
        while (i < wWords.size && j < colWords.size) {
            if (wWords[i] == colWords[j]) {
                unchanged[i] = true
                i++; j++
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) i++ else j++
        }

        val runs = mutableListOf<IntRange>()
        for (idx in wWords.indices) {
            if (unchanged[idx]) continue
            val range = widthWords[idx].range
            val last = runs.lastOrNull()
            // Extend the previous range when the word before this one was changed too
            // and only whitespace lies between them.
            if (last != null && idx > 0 && !unchanged[idx - 1] && width.substring(last.last + 1, range.first).isBlank())
                runs[runs.lastIndex] = last.first..range.last
            else runs.add(range)
        }
        return runs
    }

    /**
     * Hyphens, spaces and other punctuation split words, while apostrophes stay inside them, so
     * "don’t" is one word.
     */
    val wordPattern = Regex("[\\p{L}\\p{M}\\p{Nd}\\p{Nl}\\p{No}’']+")

    fun normalizeWord(word: String): String {
        // For example, "’Twas" becomes "twas" and "Moses'" becomes "moses".
        val lower = word.lowercase().replace('’', '\'').trim('\'')
        return lower
    }
}
