package app.bible.model

/** One stroke of ink; on a sketch page [book] is 1000 plus the page's id and [points] are (x, y, pressure) in dp. */
class DrawnPath(
    val id: Long, val layerId: Long, val version: String?, val book: Int, val chapter: Int, val anchor: Anchor,
    val pageId: Long, val isHighlight: Boolean, val color: Int, val width: Float, val points: FloatArray,
)
