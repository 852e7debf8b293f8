package app.bible

/** An online Bible as BibleSources lists it: its id, short and long names, its books, copyright and description. */
data class BibleInfo(
    val id: Int,
    val shortName: String,
    val longName: String,
    val books: List<Int>,
    val about: String,
    val bio: String,
) {
    /** Its version code, the short name. */
    fun code(): String = shortName
}
