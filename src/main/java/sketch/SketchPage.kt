package sketch

/** A sketch page of userdata.db's sketches table; its ink is kept under book 1000 + [id]. */
data class SketchPage(val id: Long, val title: String, val hidden: Boolean = false)
