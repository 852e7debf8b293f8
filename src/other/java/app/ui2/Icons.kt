/*
 * Exposes four icons that IconLoader builds on first access, and a builder for a 24 by 24 stroked
 * box icon whose inner lines depend on a nullable flag. checkboxIcon draws the outline first and
 * then adds a vertical divider, a horizontal divider, or, for null with z set, a T made of a line
 * at y 13 and a stem down from the top edge to it.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object AppIcons {

    init {
        lazy(IconLoader(0))
    }

    val PrimaryIcon by lazy(IconLoader(1))
    val SecondaryIcon by lazy(IconLoader(2))
    val TertiaryIcon by lazy(IconLoader(3))
    val QuaternaryIcon by lazy(IconLoader(4))

    // Outlined box, split vertically (true), horizontally (false) or, when undecided, optionally in a T shape
    fun checkboxIcon(s: String, b: Boolean?, z: Boolean): ImageVector {
        val w = 24f
        val h = 24f
        val builder = ImageVector.Builder(s, defaultWidth = w.dp, defaultHeight = h.dp, viewportWidth = w, viewportHeight = h)
        val brush = SolidColor(Color.Black)
        val path = PathBuilder()
        // The outline spans x 3 to 21 and y 4 to 20, and each straight side stops 2 units short of
        // a corner so that arcTo joins them.
        path.moveTo(5.0f, 4.0f)
        path.lineTo(19.0f, 4.0f)
        path.arcTo(21.0f, 6.0f)
        path.lineTo(21.0f, 18.0f)
        path.arcTo(19.0f, 20.0f)
        path.lineTo(5.0f, 20.0f)
        path.arcTo(3.0f, 18.0f)
        path.lineTo(3.0f, 6.0f)
        path.arcTo(5.0f, 4.0f)
        path.close()
        if (b == true) {
            path.moveTo(12.0f, 4.0f)
            path.lineTo(12.0f, 20.0f)
        } else if (b == false) {
            path.moveTo(3.0f, 12.0f)
            path.lineTo(21.0f, 12.0f)
        } else if (b == null) {
            if (z) {
                path.moveTo(3.0f, 13.0f)
                path.lineTo(21.0f, 13.0f)
                path.moveTo(12.0f, 4.0f)
                path.lineTo(12.0f, 13.0f)
            }
        }
        builder.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            fill = null,
            stroke = brush,
            strokeLineWidth = 1.8f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f
        )
        return builder.build()
    }
}
