/*
 * Turns a UnitAmount into a localized comparison string by scaling its amount by multiplier and
 * choosing a template by the unit's ordinal: lengths, volumes or weights with imperial
 * equivalents, or wage counts. Each branch picks a size tier from thresholds on the scaled value
 * and fills it through getLocalizedString with formatNumber output. A non-UnitAmount argument
 * fails the cast, and an ordinal above 3 throws NoWhenBranchMatchedException.
 */
package app.bible

import app.bible.Measures.formatNumber
import app.bible.ui.getLocalizedString as localizedString
import kotlin.math.roundToInt

/** Describes an amount, scaled by [multiplier], in metric and imperial units or as wages, by the kind of unit. */
class ComparisonFormatter(val multiplier: Double) : (Any?) -> String { override fun invoke(x: Any?) = run { val unit = (x as UnitAmount).unit; val amount = x.amount; val multiplied = amount * multiplier; when (unit.ordinal) {
    // Below 120 inches a non-whole foot shows feet and inches, e.g. 1.8 m rounds to 71 inches,
    // giving "5 ft 11 in".
    0 -> if (multiplied < 1.0) localizedString("{0} cm ({1} inches)", formatNumber(100 * multiplied), formatNumber(multiplied / 0.0254))
        else if (multiplied < 1000.0) localizedString("{0} m ({1})", formatNumber(multiplied), (multiplied / 0.0254).roundToInt().let { val inches = it % 12; if (it < 120 && inches != 0) localizedString("{0} ft {1} in", it / 12, inches) else localizedString("{0} feet", formatNumber(multiplied / 0.3048)) })
        else localizedString("{0} km ({1} miles)", formatNumber(multiplied / 1000), formatNumber(multiplied / 1609.34))
    // Under one litre, only millilitres are shown.
    1 -> if (multiplied < 1.0) localizedString("{0} ml", formatNumber(multiplied * 1000)) else localizedString("{0} litres ({1} gallons)", formatNumber(multiplied), formatNumber(multiplied / 3.785))
    // Grams become kilograms from 1000 up.
    2 -> if (multiplied < 1000.0) localizedString("{0} g ({1} oz)", formatNumber(multiplied), formatNumber(multiplied / 28.35)) else localizedString("{0} kg ({1} lb)", formatNumber(multiplied / 1000), formatNumber(multiplied / 453.6))
    // Wages use 25 days a month and 300 a year: 0.25 gives "1/4", 100 gives 4 months.
    3 -> if (multiplied < 1.0) localizedString("1/{0} of a day's wage", (1 / multiplied).roundToInt()) else if (multiplied < 1.5) localizedString("a day's wage") else if (multiplied < 60.0) localizedString("{0} days' wages", formatNumber(multiplied)) else if (multiplied < 600.0) localizedString("{0} months' wages", formatNumber(multiplied / 25)) else localizedString("{0} years' wages", formatNumber(multiplied / 300))
    else -> throw NoWhenBranchMatchedException()
} } }
