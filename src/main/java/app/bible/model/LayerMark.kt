package app.bible.model

/** A mark the reader made, kept on one of their layers. */
interface LayerMark {
    val id: Long
    val layerId: Long
}
