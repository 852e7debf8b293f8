/*
 * Maps one canvas layer element to a transformed copy, so it can be used as a function over marks.
 * Drawn paths, margin images and margin text are moved into canvas coordinates with the region
 * offsets from Offsets, passed through BibleViewModel.transformPoint with the stored scale and
 * flags, and moved back. Text-anchored paths go through ParagraphLayout both before and after the
 * point transform. Images also take quarter-turn rotation when rotate is set.
 */
package app.ui2

import app.bible.model.LayerMark
import app.bible.model.Anchor
import app.bible.model.DrawnPath
import app.bible.model.Highlight
import app.bible.model.MarginImage
import app.bible.model.MarginText

class ElementTransform(
    val measurer: Offsets,
    val layouter: ParagraphLayout,
    val rotate: Boolean,
    val rotation: Int,
    val flags: Long,
    val scaleX: Float,
    val scaleY: Float,
    ) : (Any?) -> Any? {
    /**
     * Throws if the argument is not a LayerMark, including null. Each element is shifted into
     * canvas coordinates by its region offsets, transformed, then shifted back, so stored
     * coordinates stay relative to the region.
     */
    override fun invoke(other: Any?): Any? {
        val element = other as LayerMark
        val offsets = measurer
        val layouter = layouter
        return when (element) {
            is DrawnPath -> {
                val region = element.region
                val xOffset = offsets.offsetFor(region)
                val yOffset = offsets.widthFor(region, element.start)
                val points1 =
                    if (region == Anchor.TEXT) layouter.layoutFor(element).lastLine else element.points
                // The copy keeps the third value of each triple unchanged, since the loop writes
                // only x and y.
                val points2 = points1.copyOf()
                var i = 0
                // Points are stored in triples; only x and y are transformed.
                while (i < points1.size / 3) {
                    val i1 = i * 3
                    val x = points1[i1] + xOffset
                    val y = points1[i1 + 1] + yOffset
                    BibleViewModel.transformPoint(scaleX, scaleY, x, y, flags).let {
                        points2[i1] = it.x - xOffset
                        points2[i1 + 1] = it.y - yOffset
                    }
                    i++
                }
                element.copy(
                    points =
                    if (region == Anchor.TEXT) layouter.fromLayoutPoints(points2) else points2
                )
            }

            is MarginImage -> {
                val region = element.region
                val xOffset = offsets.offsetFor(region)
                val yOffset = offsets.widthFor(region, element.verse)
                val x = element.x + xOffset
                val y = element.y + yOffset
                // Images are transformed about their center, so an image whose width and height
                // are swapped stays centered on the mapped point.
                val centerX = element.width / 2 + x
                val centerY = element.height / 2 + y
                BibleViewModel.transformPoint(scaleX, scaleY, centerX, centerY, flags).let {
                    val rotation =
                        if (rotate) (rotation % 4 + 4) % 4 else 0
                    val (newWidth, newHeight) =
                        if (rotation % 2 == 1)
                            Pair(element.height, element.width)
                        else
                            Pair(element.width, element.height)
                    element.copy(
                        x = it.x - newWidth / 2 - xOffset,
                        y = it.y - newHeight / 2 - yOffset,
                        width = newWidth,
                        height = newHeight,
                        rotation = (element.rotation + rotation) % 4
                    )
                }
            }
            is MarginText -> {
                val region = element.region
                val xOffset = offsets.offsetFor(region)
                val yOffset = offsets.widthFor(region, element.verse)
                val x = element.x + xOffset
                val centerX = element.width / 2 + x
                // Only x is centered on the width; y is transformed as stored, with no height
                // term.
                val centerY = element.y + yOffset
                BibleViewModel.transformPoint(scaleX, scaleY, centerX, centerY, flags).let {
                    element.copy(
                        x = it.x - element.width / 2 - xOffset, y = it.y - yOffset
                    )
                }
            }
            is Highlight -> {
                // Highlights produce null rather than a transformed copy.
                null
            }
        }
    }
}
