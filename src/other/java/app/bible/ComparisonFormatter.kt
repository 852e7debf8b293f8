package app.bible

import app.bible.Measures.formatNumber
import app.function.Transform
import app.i18n.localizedString
import app.util.roundToInt

/** Describes an amount, scaled by [multiplier], in metric and imperial units or as wages, by the kind of unit. */
class ComparisonFormatter(val multiplier: Double) : Transform { override fun invoke(x: Any?) = run { val (unit, amount) = x as UnitAmount; val multiplied = amount * multiplier; when (unit.ordinal) {
    0 -> if (multiplied < 1.0) localizedString("", formatNumber(100 * multiplied), formatNumber(multiplied / 0.0254))
        else if (multiplied < 1000.0) localizedString("", formatNumber(multiplied), roundToInt(multiplied / 0.0254).let { val inches = it % 12; if (it < 120 && inches != 0) localizedString("", it / 12, inches) else localizedString("", formatNumber(multiplied / 0.3048)) })
        else localizedString("{0} km ({1} miles)", formatNumber(multiplied / 1000), formatNumber(multiplied / 1609.34))
    1 -> if (multiplied < 1.0) localizedString("", formatNumber(multiplied * 1000)) else localizedString("{0} litres ({1} gallons)", formatNumber(multiplied), formatNumber(multiplied / 3.785))
    2 -> if (multiplied < 1000.0) localizedString("", formatNumber(multiplied), formatNumber(multiplied / 28.35)) else localizedString("", formatNumber(multiplied / 1000), formatNumber(multiplied / 453.6))
    3 -> if (multiplied < 1.0) localizedString("1/{0} of a day's wage", roundToInt(1 / multiplied)) else if (multiplied < 1.5) localizedString("a day's wage") else if (multiplied < 60.0) localizedString("{0} days' wages", formatNumber(multiplied)) else if (multiplied < 600.0) localizedString("{0} months' wages", formatNumber(multiplied / 25)) else localizedString("{0} years' wages", formatNumber(multiplied / 300))
    else -> throw NoWhenBranchMatchedException()
} } }
