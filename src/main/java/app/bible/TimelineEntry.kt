package app.bible

/**
 * A row of study/eras.tsv: an era, empire, judge, king, prophet or event of the timeline, years
 * counted astronomically (0 = 1 BC). [kind] is its category (period, age, empire, judge,
 * king-judah, king-israel, prophet, world, church, event, worldevent, churchevent).
 */
data class TimelineEntry(
    val kind: String,
    val name: String,
    val start: Int,
    val end: Int,
    val summary: String,
    /** Readings, written [[start-end|label]]. */
    val refs: String,
    val modernPlace: String,
    val history: String,
    val sources: String,
    /** The English table's name of the same row. */
    val englishName: String,
) {
    val title: String get() = name
    val category: String get() = kind
    val startYear: Int get() = start
    val endYear: Int get() = end

    fun bibleRefs(): List<ReadLink> = TextSplitter.splitWords(refs)
}

/** A person's bar on the timeline: [parent] is the index of the parent's row, [onLine] whether it is on the line followed. */
class PersonRow(val person: PersonSummary, val parent: Int?, val onLine: Boolean, val start: Int, val end: Int, val uncertain: Boolean)
