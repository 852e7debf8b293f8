/*
 * Formats dates and decimal numbers as display text. formatDate passes weekday and month names
 * through the BibleComposables lookup before it builds the text.
 */
package app.io

import app.bible.ui.BibleComposables
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.datetime.LocalDate

object DateTextUtils {
    val weekdayNames = listOf(*arrayOf(
        "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"
    ))

    val weekdayShortNames = listOf(*arrayOf(
        "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"
    ))

    /**
     * The notes in brackets make the two T entries, the two S entries and May distinct strings.
     */
    val weekdayInitials = listOf(*arrayOf(
        "M (Monday)", "T (Tuesday)", "W (Wednesday)", "T (Thursday)", "F (Friday)", "S (Saturday)", "S (Sunday)"
    ))

    val monthShortNames = listOf(*arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May (short)", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    ))

    fun LocalDate.formatDate(showDayOfWeek: Boolean): String {
        val dayOfWeekPrefix = if (showDayOfWeek) {
            // DayOfWeek and Month ordinals count from Monday and January as 0, which matches the
            // list order.
            val dayOfWeekIndex = dayOfWeek.ordinal
            val shortWeekday = weekdayShortNames[dayOfWeekIndex] as String
            "${BibleComposables.getLocalizedString(shortWeekday)} "
        } else ""
        val dayOfMonth = dayOfMonth
        val monthIndex = month.ordinal
        val shortMonth = monthShortNames[monthIndex] as String
        val localizedMonth = BibleComposables.getLocalizedString(shortMonth)
        // The month text is cut at " (" so disambiguation notes are not shown
        val fullDateString = "$dayOfWeekPrefix$dayOfMonth ${localizedMonth.substringBefore(" (")}"
        return fullDateString
    }

    fun formatDecimal(
        decimalPlaces: Int,
        value: Double
    ): String {
        // factor becomes 10^decimalPlaces. A negative count leaves it at 1, and a Long holds it
        // only up to 18 places.
        var factor = 1L
        for (i in 0 until decimalPlaces) {
            factor *= 10L
        }
        // Rounding the absolute value keeps the whole part and the fraction non-negative. With 2
        // places, -3.14159 rounds to 314, which splits into 3 and 14 and gives "-3.14". A
        // remainder of 5 is padded to "05".
        val scaled = abs(value) * factor
        val rounded = scaled.roundToLong()
        val wholePart = rounded / factor
        val remainder = rounded % factor
        val fractionStr = remainder.toString()
        val decimalPadded = fractionStr.padStart(decimalPlaces, '0')

        // A value that rounds to zero loses its sign, so -0.001 at 2 places gives "0.00", not
        // "-0.00".
        val sign = if (value < 0 && rounded != 0L) {
            "-"
        } else ""

        val decimalSuffix = if (decimalPlaces > 0) ".${decimalPadded}" else ""

        return "$sign$wholePart$decimalSuffix"
    }
}
