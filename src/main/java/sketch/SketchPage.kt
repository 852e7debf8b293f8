package sketch

/** A sketch page of userdata.db's sketches table; its ink is kept under book 1000 + [id]. */
data class SketchPage(val id: Long, val title: String, val hidden: Boolean = false)

/** A text box on a sketch page, a row of userdata.db's texts (book 1000 + the page's id); x, y, w and size in dp. */
data class PageText(val id: Long, val x: Float, val y: Float, val w: Float, val size: Float, val color: Int, val body: String)
