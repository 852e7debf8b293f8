/*
 * Maps one DrawingItem to a copy moved by a packed Offset, so it can be used as a transform over
 * drawing items. Strokes anchored to TEXT are shifted in text coordinates through ChapterIndex.
 * Other strokes, ShapeItem and TextItem also get the vertical anchorOffset for their anchor, and
 * their line is replaced by the fontSizes entry for that anchor when one exists. MarkerItem maps
 * to null.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import app.drawing.AnchorType
import app.drawing.DrawingItem
import app.drawing.MarkerItem
import app.drawing.ShapeItem
import app.drawing.StrokeItem
import app.drawing.TextItem

internal class ShapeOffsetMapper(
    private val repository: BibleViewModel,
    private val offset: Long,
    private val textMeasurer: ChapterIndex,
    private val fontSizes: HashMap<AnchorType, Int>
) : (Any?) -> Any? {

    override fun invoke(a: Any?): Any? {
        return when (val shape = a as DrawingItem) {
            is StrokeItem -> {
                // The Long is unpacked as an Offset value to give the x and y shift, so a packed
                // Offset(10f, 5f) moves the item 10 right and 5 down.
                val x: Float = Offset(offset).x
                val y: Float = Offset(offset).y
                // The round trip through text coordinates applies the shift in that space and then
                // converts the points back, instead of shifting the stored points directly.
                if (shape.anchor == AnchorType.TEXT) {
                    // Text-anchored strokes are moved in text coordinates.
                    shape.copy(
                        points = if (shape.anchor == AnchorType.TEXT) {
                            textMeasurer.fromTextCoordinates(
                                translatePoints(
                                    textMeasurer.toTextCoordinates(shape).points,
                                    x,
                                    y
                                )
                            )
                        } else {
                            translatePoints(shape.points, x, y)
                        }
                    )
                } else {
                    // Points move by x and by anchorOffset plus y. anchorOffset is computed from
                    // the item's original line, and line is then set from fontSizes for its
                    // anchor. A missing entry keeps the old line.
                    shape.copy(
                        points = translatePoints(
                            shape.points,
                            x,
                            BibleViewModel.anchorOffset(
                                fontSizes,
                                textMeasurer,
                                shape.anchor,
                                shape.line,
                            ) + y
                        ),
                        line = fontSizes[shape.anchor] ?: shape.line
                    )
                }
            }

            is ShapeItem -> {
                // Unlike strokes, shapes carry a single position, so the shift is added to it.
                // With offset (10, 5) and the shape at (3, 4), x is 13 and y is anchorOffset plus
                // 9.
                val x = Offset(offset).x + shape.x
                val y = Offset(offset).y + shape.y
                shape.copy(
                    x = x,
                    y = BibleViewModel.anchorOffset(
                        fontSizes,
                        textMeasurer,
                        shape.anchor,
                        shape.line
                    ) + y,
                    line = fontSizes[shape.anchor] ?: shape.line
                )
            }

            is TextItem -> {
                // Same placement as ShapeItem, applied to the text's position.
                val x = Offset(offset).x + shape.x
                val y = Offset(offset).y + shape.y
                shape.copy(
                    x = x,
                    y = BibleViewModel.anchorOffset(
                        fontSizes,
                        textMeasurer,
                        shape.anchor,
                        shape.line
                    ) + y,
                    line = fontSizes[shape.anchor] ?: shape.line
                )
            }

            is MarkerItem -> null
        }
    }

}
