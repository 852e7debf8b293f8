package app.bible

/** A labelled link to a passage. */
data class ReadLink(val label: String, val passage: Passage)
