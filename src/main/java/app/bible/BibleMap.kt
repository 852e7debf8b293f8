package app.bible

data class BibleMap(
    @JvmField val id: String, val title: String, val note: String,
    val south: Float, val west: Float, val north: Float, val east: Float,
    val passages: List<LongRange>,
    val routes: List<MapLine>, val regions: List<MapLine>,
    val places: List<MapPlace>, val inText: List<InTextMap>,
) {
    // True if any passage range overlaps the verses of the given chapter.
    fun coversReference(book: Int, chapter: Int): Boolean {
        val lo = (book * 1_000_000L + chapter * 1_000L); val hi = lo + 999
        return passages.isNotEmpty() && passages.any { it.first <= hi && it.last >= lo }
    }
}
