package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bible.TimelineEntry
import app.bible.ui.getLocalizedString

/** The looks of the timeline's bars, in the order drawEvent's colours follow. */
enum class TimelineKind { PERIOD, AGE, EMPIRE, GOLD, FAMILY, JUDGE, JUDAH, ISRAEL, PROPHET, WORLD, CHURCH }

/** The bars of the timeline, its section titles with their y, its height and the family section's top and bottom, in dp. */
class ChartLayout(
    val items: ArrayList<TimelineItem>,
    val sections: List<Pair<String, Float>>,
    val height: Float,
    val familyTop: Float,
    val familyBottom: Float,
)

/** Empires take one of these by their category. */
val categoryColors = listOf(Color(0xFF8E5B3A), Color(0xFF5B6E8E), Color(0xFF6E8E5B), Color(0xFF8E3A5B), Color(0xFF5B3A8E))

/** The first year of the timeline's range (4200 BC, years counted with 0 = 1 BC); maxZoom holds the last. */
private const val FIRST_YEAR = -4199f

/** Shows the whole range, once the chart's width is known. */
fun ViewportState.reset() = zoomToRange(FIRST_YEAR, getMaxZoom())

/** The chart is [width] pixels wide; until the user has zoomed, it shows the whole range. */
fun ViewportState.onResize(width: Int) {
    contentWidth.value = width.toFloat()
    if (zoomed.value != true) reset() else clampScroll()
}

fun ViewportState.xOf(year: Int): Float = toPixels(year.toFloat())

val ViewportState.firstVisibleYear: Float get() = getScrollOffset()

val ViewportState.lastVisibleYear: Float get() = getScrollOffset() + getContentWidth() / getZoom()

/** Where [year] falls in the whole range, 0 at its start and 1 at its end. */
fun ViewportState.overviewFraction(year: Number): Float = (year.toFloat() - FIRST_YEAR) / (getMaxZoom() - FIRST_YEAR)

fun ViewportState.overviewYear(fraction: Float): Int = (FIRST_YEAR + fraction * (getMaxZoom() - FIRST_YEAR)).toInt()

/** Puts [year] in the middle of the chart. */
fun ViewportState.centerOn(year: Int) {
    setScrollOffset(year - getContentWidth() / 2 / getZoom())
    clampScroll()
}

/** Moves the chart by [panX] pixels, then zooms by [factor] about its middle. */
fun ViewportState.panAndZoom(panX: Float, factor: Float) {
    setScrollOffset(getScrollOffset() - panX / getZoom())
    zoomAroundPoint(getContentWidth() / 2, factor)
}

/** The timeline's panel (ContentDispatcher kinds 13 and 14): the genealogy and the eras, once loaded, in TimelineContent. */
object SketchCards {
    @Composable
    fun showLoadingPanel(vm: BibleViewModel, modifier: Modifier) {
        val eras = produceState<List<TimelineEntry>?>(null, Localization.language) { value = vm.loadEras() }.value
        if (eras == null) {
            Text(getLocalizedString("Loading…"), modifier.padding(top = 8.dp))
            return
        }
        TimelineContent(vm, vm.genealogy, eras, modifier)
    }
}
