package app.bible

/** A name of God with its meaning, a verse and readings. */
data class GodName(
    val key: String,
    val group: String,
    val name: String,
    val said: String,
    val original: String,
    val meaning: String,
    val verse: ReadLink?,
    val line: String,
    val noteKind: String,
    val note: String,
    val read: List<ReadLink>,
    val picture: String,
    val az: String,
)
