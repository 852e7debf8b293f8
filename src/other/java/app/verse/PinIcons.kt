/*
 * Keeps a set of lazily built icons and a builder for a 24 by 24 checkbox-like vector.
 * createCheckboxIcon stacks up to two paths. The first is an optional translucent rectangle over
 * one half of the square. The second is a stroked rounded square with a divider line picked by
 * checked and indeterminate.
 */
package app.verse

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

object PinIcons {

    init {
        lazy(IconInitializer(0))
    }

    /**
     * Each of these lazies runs IconInitializer with its own index only when its value is first
     * read.
     */
    @JvmField
    val pinIcon: Lazy<Any?> = lazy(IconInitializer(1))

    @JvmField
    val checkboxIcon: Lazy<Any?> = lazy(IconInitializer(2))

    @JvmField
    val uncheckedIcon: Lazy<Any?> = lazy(IconInitializer(3))

    @JvmField
    val indeterminateIcon: Lazy<Any?> = lazy(IconInitializer(4))

    @JvmField
    val checkedIcon: Lazy<Any?> = lazy(IconInitializer(5))

    @JvmField
    val closeIcon: Lazy<Any?> = lazy(IconInitializer(6))

    @JvmField
    val sortIcon: Lazy<Any?> = lazy(IconInitializer(7))

    @JvmField
    val unpinIcon: Lazy<Any?> = lazy(IconInitializer(8))

    /**
     * Returns a new ImageVector on each call; size matters only when checked is non-null, and
     * indeterminate matters only when checked is null.
     */
    @JvmStatic
    fun createCheckboxIcon(
        desc: String,
        checked: Boolean?,
        indeterminate: Boolean = false,
        size: Int? = null
    ): ImageVector {
        val defaultWidth = 24f
        val defaultHeight = 24f
        val builder = ImageVector.Builder(desc, Dp(defaultWidth), Dp(defaultHeight), defaultWidth, defaultHeight)
        // With size set but checked null, no fill is added and only the outline is stroked.
        if (size != null && checked != null) {
            // Translucent fill over the selected half of the split square
            val fill = SolidColor(Color.Black)
            val pathDataList = ArrayList<Any?>(32)
            // The bounds are left, top, right, bottom. Checked with size 1 fills the right half, x
            // 12..21. Checked otherwise fills the left half, x 3..12. Unchecked with size 1 fills
            // the bottom half, y 12..20. Unchecked otherwise fills the top half, y 4..12. So size
            // 2 behaves like any other non-1 value.
            val bounds: List<*> = if (checked && size == 1) {
                listOf(*arrayOf(12.0f, 4.0f, 21.0f, 20.0f))
            } else if (checked) {
                listOf(*arrayOf(3.0f, 4.0f, 12.0f, 20.0f))
            } else if (size == 1) {
                listOf(*arrayOf(3.0f, 12.0f, 21.0f, 20.0f))
            } else {
                listOf(*arrayOf(3.0f, 4.0f, 21.0f, 12.0f))
            }
            val left = (bounds[0] as Number).toFloat()
            val top = (bounds[1] as Number).toFloat()
            val right = (bounds[2] as Number).toFloat()
            val bottom = (bounds[3] as Number).toFloat()
            pathDataList.add(PathNode.MoveTo(left, top))
            pathDataList.add(PathNode.LineTo(right, top))
            pathDataList.add(PathNode.LineTo(right, bottom))
            pathDataList.add(PathNode.LineTo(left, bottom))
            pathDataList.add(PathNode.Close)
            builder.addPath(pathDataList as List<PathNode>, PathFillType.NonZero, fill = fill, fillAlpha = 0.35f, stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }

        // Rounded square outline
        val stroke = SolidColor(Color.Black)
        // The outline spans x 3..21 and y 4..20 with corner arcs of radius 2, the same box the
        // fill halves are cut from.
        val outline = PathBuilder()
        outline.moveTo(5.0f, 4.0f)
        outline.lineTo(19.0f, 4.0f)
        outline.arcTo(2.0f, 2.0f, 0.0f, false, true, 21.0f, 6.0f)
        outline.lineTo(21.0f, 18.0f)
        outline.arcTo(2.0f, 2.0f, 0.0f, false, true, 19.0f, 20.0f)
        outline.lineTo(5.0f, 20.0f)
        outline.arcTo(2.0f, 2.0f, 0.0f, false, true, 3.0f, 18.0f)
        outline.lineTo(3.0f, 6.0f)
        outline.arcTo(2.0f, 2.0f, 0.0f, false, true, 5.0f, 4.0f)
        outline.close()

        when (checked) {
            true -> {
                // Vertical divider
                outline.moveTo(12.0f, 4.0f)
                outline.lineTo(12.0f, 20.0f)
            }

            false -> {
                // Horizontal divider
                outline.moveTo(3.0f, 12.0f)
                outline.lineTo(21.0f, 12.0f)
            }

            // With checked null and indeterminate set, the lines form a T: a horizontal one at y
            // 13 and a vertical one from the top edge down to it. Without indeterminate, only the
            // square is drawn.
            null -> {
                if (indeterminate) {
                    outline.moveTo(3.0f, 13.0f)
                    outline.lineTo(21.0f, 13.0f)
                    outline.moveTo(12.0f, 4.0f)
                    outline.lineTo(12.0f, 13.0f)
                }
            }
        }
        // The outline and dividers share one path, so they are stroked together at width 1.8 with
        // round caps and no fill.
        builder.addPath(outline.nodes, PathFillType.NonZero, fill = null, fillAlpha = 1.0f, stroke = stroke, strokeLineWidth = 1.8f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f)

        return builder.build()
    }
}
