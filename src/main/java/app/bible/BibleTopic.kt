package app.bible

/** One topic of a category. */
class BibleTopic internal constructor(
    val category: String,
    val id: String,
    val title: String,
    val entries: ArrayList<String>?,
    val published: Boolean,
    val startOffsets: LongArray?,
    val endOffsets: LongArray?,
    val refs: String,
    val sources: String,
    val text: String,
) {
    /**
     * Only topics in the "az" category get a reference; every other category gives null.
     */
    val azReference: String? get() = if (category == "az") "az:$id" else null

    /**
     * The mask keeps the low 31 bits, so the value is never negative; a hash of -1 becomes
     * 2147483647.
     */
    val idHash: Long get() = id.hashCode().toLong() and 0x7FFFFFFFL

    /**
     * Only three categories have their own kind; "feast", "quote" and all other ids map to CUSTOM.
     */
    val categoryType: ItemKind
        get() = when (category) {
            "az" -> ItemKind.AZ
            "symbol" -> ItemKind.SYMBOL
            "number" -> ItemKind.NUMBER
            else -> ItemKind.CUSTOM
        }

    companion object {
        /**
         * One line of study/aids.tsv or study/azwords.tsv: category, id, title, the phrases that mark
         * it ("|" between phrases, spaces between their words, "word@tag" for a word of that Strong's
         * number), "1" when it marks wherever its phrase stands, the verses it marks
         * ("first-last,..." verse ids), the verses it never marks, its references, sources and text.
         */
        fun parse(line: String): BibleTopic {
            val f = line.split('\t')
            fun col(i: Int) = f.getOrElse(i) { "" }
            fun ranges(s: String) = if (s.isBlank()) null else VerseSearch.parseRanges(s)
            return BibleTopic(col(0), col(1), col(2), ArrayList(col(3).split('|').filter { it.isNotBlank() }), col(4) == "1",
                ranges(col(5)), ranges(col(6)), col(7), col(8), col(9))
        }

        /**
         * Iteration follows this listed order, since a LinkedHashMap keeps insertion order.
         */
        val categoriesById: LinkedHashMap<String, String> = linkedMapOf(
            "feast" to "Feasts and holy days",
            "worship" to "Worship and the temple",
            "life" to "Daily life and law",
            "group" to "Groups in Jesus' day",
            "rome" to "Roman rule",
            "god" to "Names and titles of God",
            "heaven" to "Angels and the unseen world",
            "idol" to "False gods",
            "nation" to "Peoples and nations",
            "ruler" to "Rulers and titles",
            "measure" to "Money, weights and measures",
            "nature" to "Plants and animals",
            "idiom" to "Sayings and figures of speech",
            "verse" to "Customs, verse by verse",
            "quote" to "Quoted from the Old Testament",
            "dig" to "Found by archaeologists",
            "who" to "Who is meant",
            "word" to "One English word, different originals",
            "date" to "When it happened",
            "prayer" to "Prayers in the Bible",
            "miracle" to "Miracles",
            "az" to "Bible A–Z",
            "parable" to "Parables",
            "fulfilled" to "Prophecy fulfilled",
            "title" to "Names and titles of Christ",
            "symbol" to "Symbols",
            "number" to "Bible numbers",
        )
    }
}
