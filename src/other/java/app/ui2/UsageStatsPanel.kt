/*
 * Renders a 30-day reading summary from a list of (date, seconds) pairs: a heading, a line for the
 * selected day, an activity summary, a tappable chart and a row of labels. selectedState links the
 * parts. It is handed to both the tap handler and the painter, and the text line reads it as an
 * index into seconds.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import app.io.formatDate
import kotlinx.datetime.LocalDate
import app.bible.ui.getLocalizedString as tr

/**
 * Reading time over the last 30 days: the selected day's time, a summary
 * line, a tappable chart and the labels below it.
 */
internal class UsageStatsPanel(
    private val readDays: Int,
    private val seconds: ArrayList<Pair<LocalDate, Int>>,
    private val selectedState: MutableState<Int?>,
    private val windowStart: Long,
    private val flags: Int,
    private val notes: List<*>
) {
    @Composable
    operator fun invoke() {
        renderLabeledIcon(
            label = tr("The last 30 days"),
            icon = Icons.Filled.CalendarMonth
        )
        // sel is an index into seconds, and null means no day is chosen. A non-null value must lie
        // within the list's bounds, or the lookup throws.
        val sel = selectedState.value
        val line = if (sel != null) {
            "${formatDate(seconds[sel].first, true)}: ${formatUsageTime(seconds[sel].second)}"
        } else {
            tr("Tap a day to see its time.")
        }
        Text(line, style = MaterialTheme.typography.bodyMedium)
        // The readDays > 0 guard keeps the average from dividing by zero. The average spreads the
        // total over the days actually read, so 3600 s over 4 days gives 900 s, shown as 15 min.
        val activity = if (readDays > 0) {
            tr(
                "Read on {0} of 30 days \u00b7 about {1} a day", readDays,
                formatUsageTime(seconds.sumOf { it.second } / readDays)
            )
        } else {
            tr("Read on {0} of 30 days", readDays)
        }
        Text(
            activity,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // The remember keys rebuild the tap handler when selectedState or seconds change, and
        // rebuild the painter when any of its five inputs change, so the chart never keeps drawing
        // old data.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .padding(top = 10.dp)
                .semantics(properties = remember { ChartSemantics() })
                .pointerInput(seconds, remember(selectedState, seconds) { ChartTapHandler(seconds, selectedState) }),
            onDraw = remember(seconds, windowStart, flags, selectedState, notes) {
                ChartPainter(seconds, windowStart, flags, notes, selectedState)
            }
        )
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            // seconds must be non-empty here, because first() and the maxOf below both throw on an
            // empty list.
            Text(
                formatDate(seconds.first().first, false),
                Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall
            )
            // Shows the largest single-day total; for example, 5400 s reads as 1 h 30 min.
            val most = tr("Most: {0}", formatUsageTime(seconds.maxOf { it.second }))
            Text(
                most,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            // This spacer and the weighted start label split the leftover width equally, which
            // places the maximum label between them and pushes "Today" to the right edge.
            Spacer(Modifier.weight(1f))
            val today = tr("Today")
            Text(today, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** Hours and minutes from an hour on, minutes from a minute on, else seconds. */
private fun formatUsageTime(seconds: Int): String =
    if (seconds >= 3600) {
        // Minutes are the remainder after whole hours, so 3725 s gives 1 h 2 min and drops the
        // leftover 5 s.
        tr("{0} h {1} min", seconds / 3600, seconds % 3600 / 60)
    } else if (seconds >= 60) {
        // Integer division drops the leftover seconds, so 119 s shows as 1 min.
        tr("{0} min", seconds / 60)
    } else {
        tr("{0} s", seconds)
    }
