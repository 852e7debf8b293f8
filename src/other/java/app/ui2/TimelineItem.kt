package app.ui2

import app.bible.PersonSummary
import app.bible.TimelineEntry

/** One bar to draw: its label, range, weight and look. */
class TimelineItem(
    val label: String,
    val start: Int,
    val end: Int,
    val weight: Float,
    val look: BarLook,
    val icon: PersonSummary? = null,
    val badge: TimelineEntry? = null,
    val elevation: Float? = null,
    val enabled: Boolean = false,
) {
    /**
     * Null until a row is set; the only field that can change after construction.
     */
    var row: Int? = null
}
