package app.bible

/** A linked reference inside text: character range + target passage. */
data class RefLink(val start: Int, val end: Int, val passage: Passage)
