package app.bible

/** The words of a verse's text, as VerseSearch marks them. */
object WordSplitter {
    private val word = Regex("[\\p{L}\\p{N}]+(?:['\u2019][\\p{L}\\p{N}]+)*")

    /** Where each word of [text] stands: letters and digits, with an apostrophe inside a word ("Lord's"). */
    fun splitWords(text: String): List<IntRange> = word.findAll(text).map { it.range }.toList()

    /** Whether [verseId] falls in one of the first/last pairs of [ranges]; none when there are none. */
    fun containsVerse(ranges: LongArray?, verseId: Int): Boolean {
        if (ranges == null) return false
        var i = 0
        while (i + 1 < ranges.size) {
            if (verseId in ranges[i]..ranges[i + 1]) return true
            i += 2
        }
        return false
    }
}

/** Verse ids: book * 1000000 + chapter * 1000 + verse. */
object VerseIds {
    fun compose(book: Int, chapter: Int, verse: Int): Int = book * 1000000 + chapter * 1000 + verse
}
