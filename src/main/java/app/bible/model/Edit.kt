package app.bible.model

/**
 * Groups the marks (highlights, strokes, images) added and removed as one change.
 */
data class Edit(val added: List<LayerMark>, val removed: List<LayerMark>)
