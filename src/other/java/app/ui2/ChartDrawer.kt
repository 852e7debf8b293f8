package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the chart's connector lines in [color]. Each tag pair is drawn as a horizontal line at the tag's
 *  mid-height, and then each column's points are joined in order. [scale] converts layout units to pixels. */
internal class ChartDrawer(
  private val paths: ChartPaths, private val scale: Float, private val color: Color
) : (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) {
    paths.tags.forEach { (from, to) ->
      val y = (from.y + 40.300003f / 2) * scale
      // The line starts 170 layout units right of from.x. The stroke width of 2 is in pixels and
      // is not scaled.
      drawScope.drawLine(color, Offset((from.x + 170f) * scale, y), Offset(to.x * scale, y), 2f)
    }
    // A column with fewer than two points draws no line.
    paths.columns.forEach { plot ->
      for (i in 1 until plot.size) drawScope.drawLine(
        color, Offset(plot[i - 1].first * scale, plot[i - 1].second * scale),
        Offset(plot[i].first * scale, plot[i].second * scale), 2f
      )
    }
  }
}
