package app.bible.model

/**
 * Groups the highlights added and removed as one change.
 */
data class Edit(val added: List<Highlight>, val removed: List<Highlight>)
