package app.bible

/** One commentary section: its body text and the [start] and [end] it covers. */
data class CommentarySection(
    val body: String,
    val start: Int,
    val end: Int,
) {
    /**
     * Uses the same three fields as the data-class equals, so equal sections hash alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = result * 31 + end.hashCode()
        return result * 31 + body.hashCode()
    }

    override fun toString(): String = "CommentarySection(start=$start, end=$end, body=$body)"
}
