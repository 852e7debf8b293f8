package app.verse

import app.bible.BarData
import app.util.Geometry

class BarChartCanvas(private val bars: ArrayList<BarData>, private val current: Int, private val total: Float) :
    (h0.d_2) -> Unit {
    override fun invoke(canvas: h0.d_2) {
        for (bar in bars) {
            val distance = (current - bar.end).toFloat()
            val x = e0.f_2.d(canvas.c()) * (distance / total)
            // A floor of 0.8% of the width keeps single-unit bars visible.
            val minWidth = e0.f_2.d(canvas.c()) * 0.008f
            // Inclusive range: start 10 to end 12 is 3 units, so with total 300 the bar takes 1%
            // of the width.
            val share = (bar.end - bar.start + 1) / total
            val width = maxOf(minWidth, e0.f_2.d(canvas.c()) * share)
            h0.d_2.N(
                canvas,
                ColorUtils.toColor(bar.color),
                Geometry.offset(x, 0f),
                k5.F.f(width - 1f, e0.f_2.b(canvas.c())),
                null,
                120
            )
        }
    }
}
