package app.ui2

import app.bible.PersonSummary
import app.bible.TimelineEntry

/** One bar to draw: its label, range, row's y (dp) and look. */
class TimelineItem(
    val label: String,
    val start: Int,
    val end: Int,
    val y: Float,
    val kind: TimelineKind,
    val person: PersonSummary? = null,
    val related: TimelineEntry? = null,
    val parentY: Float? = null,
    val focused: Boolean = false,
) {
    /**
     * Null until the next bar on the row is known; the only field that can change after construction.
     */
    var nextStart: Int? = null
}
