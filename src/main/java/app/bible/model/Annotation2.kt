package app.bible.model

/** A mark the reader made, kept on one of their layers. */
interface Annotation2 {
    val id: Long
    val layerId: Long
}
