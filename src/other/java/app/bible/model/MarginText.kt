package app.bible.model

/**
 * A text box placed in the margin of a Bible page.
 *
 * @param id the id.
 * @param layerId the owning layer.
 * @param book the book the box belongs to.
 * @param chapter the chapter it belongs to.
 * @param region where the box sits.
 * @param verse the verse it is anchored next to.
 * @param x horizontal offset.
 * @param y vertical offset.
 * @param w width.
 * @param text the box content.
 * @param size font size.
 * @param color text colour.
 * @param background background colour.
 * @param marks inline marks, each encoded as `book-chapter-verse` (verse in unsigned hex)
 *        with an optional `-u` suffix, joined with `;`.
 */
data class MarginText(
    override val id: Long,
    override val layerId: Long,
    val book: Int,
    val chapter: Int,
    val region: Anchor,
    val verse: Int,
    val x: Float,
    val y: Float,
    val w: Float,
    val text: String,
    val size: Float = 20F,
    val color: Int = -0xddddde,
    val background: Int = 0,
    val marks: String = ""
) : LayerMark {

    /** The inline marks, decoded from [marks]; malformed entries are skipped. */
    fun parseMarks(): ArrayList<SearchOptions> {
        val out = arrayListOf<SearchOptions>()
        for (raw in marks.split(';')) {
            // Verses are written as unsigned hex, so a negative verse adds no extra '-' and the
            // split stays aligned.
            val p = raw.split('-')
            // Entries with fewer than three parts are dropped; an empty marks string splits into
            // one empty entry and gives an empty list.
            if (p.size < 3) continue
            // A non-numeric field skips the whole entry through continue. The verse is read as a
            // Long and then narrowed, so "ffffffff" comes back as -1.
            out.add(
                SearchOptions(
                    book = p[0].toIntOrNull() ?: continue,
                    chapter = p[1].toIntOrNull() ?: continue,
                    verse = p[2].toLongOrNull(16)?.toInt() ?: continue,
                    unsigned = p.getOrNull(3) == "u"
                )
            )
        }
        return out
    }

    /** A copy with [marks] replaced by the encoding of [spans]. */
    fun withMarks(spans: ArrayList<SearchOptions>): MarginText = copy(
        marks = spans.joinToString(";") {
            "${it.book}-${it.chapter}-${it.verse.toUInt().toString(16)}${if (it.unsigned) "-u" else ""}"
        }
    )
}
