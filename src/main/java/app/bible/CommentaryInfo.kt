package app.bible

import app.bible.ui.getLocalizedString as ui

data class CommentaryInfo(
    val id: String,
    /** Name in English */
    val nameEn: String,
    /** Short label in English */
    val shortEn: String,
    /** Author/compiler */
    val author: String,
    val yearsEn: String,
    val coversEn: String,
    /** General scope if less than complete commentary */
    val testament: Int?,
    val aboutEn: List<Any>
) {

    /** Whether this commentary can exist for the given book at all. */
    fun appliesTo(book: Int): Boolean = testament?.let {
        // A null testament applies to every book.
        when (it) {
            1 -> book in 1..39    // Old Testament
            2 -> book in 40..66   // New Testament
            // Codes other than 1, 2 and 4 match book 19 only.
            4 -> book in 40..43   // Gospels
            else -> book == 19    // Psalms
        }
    } ?: true

    /**
     * This is a getter, so ui runs on every read.
     */
    val localizedShortEn: String get() = ui(shortEn)
}
