package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextLayoutResult
import app.bible.model.DrawnPath
import java.util.HashMap
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class ParagraphLayout(
    val version: String,
    val firstLine: Int,
    val lastLine: Int,
    val startLayout: TextLayoutResult,
    val textLayout: TextLayoutResult,
    val lineStarts: IntArray,
    val lineStyles: IntArray,
    val blocks: ArrayList<TrackedList>,
    val blockMap: Map<Any?, Any?>?,
    val markers: ArrayList<*>,
    val spans: ArrayList<*>,
    val title: String,
    val textSize: Float,
    val endLayout: TextLayoutResult,
    val spacing: Float,
    val overlayLayout: TextLayoutResult?,
    ) {
    // Box centred at x = 320 around the overlay layout, with padding
    val overlayRect: Rect? = overlayLayout?.let { layout ->
        val size = layout.size.packedValue
        // The high 32 bits of size give the width and the low 32 bits the height. A width of 200
        // gives halfWidth 122, so x spans 198 to 442.
        val halfWidth = ((size shr 32).toInt() + 44f) / 2
        Rect(320f - halfWidth, 2f, halfWidth + 320f, (size and 0xffffffffL).toInt() + 18f + 2f)
    }
    val textLength = textLayout.layoutInput.text.text.length
    val lineCount = textLayout.multiParagraph.lineCount
    val lineTops: FloatArray
    val totalHeight: Float
    val lineRuns: List<Triple<Int, Int, Float>>
    val rectCache = HashMap<Long, PathSpec>()
    val pathCache = HashMap<Long, Triple<Int, Int, Path>>()
    val styleOffsets: FloatArray

    init {
        // Vertical shift of each line: the sum of the block heights placed at or before it.
        val tops = FloatArray(lineCount)
        // Sorting lets a single pass assign the shifts. Blocks keyed 0 (weight 10) and 2 (weight
        // 5) over four lines give tops 10, 10, 15, 15.
        val sorted = blocks.sortedBy { it.key }
        var accum = 0f
        var bi = 0
        for (i in 0 until lineCount) {
            while (bi < sorted.size && sorted[bi].key <= i) {
                accum += sorted[bi].weight
                bi++
            }
            tops[i] = accum
        }
        lineTops = tops

        // total height = text height + shift of the last line + blocks after the last line
        val endBlocks = blocks.filter { it.key >= lineCount }
        totalHeight = (textLayout.size.packedValue and 0xffffffffL).toInt().toFloat() +
                (if (lineCount > 0) lineTops[lineCount - 1] else 0f) +
                endBlocks.sumOf { it.weight.toDouble() }.toFloat()

        // compute line runs, splitting at block boundaries
        lineRuns = buildList {
            var start = 0
            // Runs group adjacent lines with equal shift. Tops 10, 10, 15, 15 give (0, 1, 10) and
            // (2, 3, 15). No lines yields no runs.
            for (i in 1..lineCount) {
                if (i == lineCount || lineTops[i] != lineTops[start]) {
                    if (lineCount > 0) add(Triple(start, i - 1, lineTops[start]))
                    start = i
                }
            }
        }

        // compute style offsets (absolute y for each style change)
        styleOffsets = FloatArray(lineStarts.size) { i ->
            lineEndY(textLayout.getLineForOffset(lineStarts[i])) + 130f
        }
    }

    fun containsY(y: Float): Boolean {
        // No lines, or y above the first line's end, counts as outside.
        if (lineCount == 0 || y < lineEndY(0)) return false
        val lineIdx = lineAt(y)
        return y < textLayout.multiParagraph.getLineBottom(lineIdx) - lineHeight(lineIdx) + lineEndY(lineIdx)
    }

    fun lineEndY(lineIdx: Int): Float =
        if (lineIdx >= lineCount) totalHeight
        else lineTops[lineIdx] + lineHeight(lineIdx)

    /** Finds the line index containing the given y position via binary search. */
    fun lineAt(y: Float): Int {
        // Returns the last line whose lineEndY is at most y. It returns 0 when there is no such
        // line or no lines at all, and it assumes lineEndY never decreases.
        var lo = 0
        var hi = lineCount - 1
        var best = 0
        while (lo <= hi) {
            val mid = (lo + hi) / 2
            if (lineEndY(mid) <= y) {
                lo = mid + 1
                best = mid
            } else {
                hi = mid - 1
            }
        }
        return best
    }

    /**
     * Returns the text offset at the given position, where y includes the
     * shifts of the blocks placed between lines.
     */
    fun offsetAt(globalX: Float, globalY: Float): Int {
        // With no lines, globalY passes through unchanged. Otherwise y is capped 0.5 short of
        // getLineBottom(line), so it never reaches that value.
        val y = if (lineCount == 0) globalY else {
            val line = lineAt(globalY)
            val lineTop = lineEndY(line)
            (globalY - lineTop).coerceAtMost(textLayout.multiParagraph.getLineBottom(line) - lineHeight(line) - 0.5f) + lineHeight(line)
        }
        return textLayout.multiParagraph.getOffsetForPosition(Offset(globalX, y))
    }

    /** Returns the top and bottom y of the section that holds the given style number. */
    fun lineBoundsAt(style: Int): Pair<Float, Float> {
        if (styleOffsets.isEmpty()) return 130f to totalHeight + 130f
        var lo = 0
        // Stops on the last index whose style is at most the given one, or on 0. lineStyles is
        // taken as ascending.
        while (lo + 1 < lineStyles.size && lineStyles[lo + 1] <= style) lo++
        val top = styleOffsets[lo]
        val bottom = if (lo + 1 < styleOffsets.size) styleOffsets[lo + 1] else totalHeight + 130f
        // Bottom is kept at least 1 below top, so the section is never empty.
        return top to max(bottom, styleOffsets[lo] + 1f)
    }

    fun lineTopAt(style: Int): Float {
        if (styleOffsets.isEmpty()) return 130f
        var lo = 0
        while (lo + 1 < lineStyles.size && lineStyles[lo + 1] <= style) lo++
        return styleOffsets[lo]
    }

    fun lineHeight(line: Int): Float = textLayout.multiParagraph.getLineTop(line)

    fun verticalRange(startLine: Int, endLine: Int): Pair<Float, Float> {
        // The first and last lines are left open-ended through the -10000 and 100000 bounds.
        val startY = if (startLine == 0) -10000f else lineHeight(startLine)
        val endY = if (endLine >= lineCount - 1) 100000f else lineHeight(endLine + 1)
        return startY to endY
    }

    fun styleForHeight(y: Float): Int {
        var result = lineStyles.firstOrNull() ?: 1
        for (i in styleOffsets.indices) {
            // Allows 1 of slack and stops at the first offset further down.
            if (styleOffsets[i] <= 1f + y) result = lineStyles[i] else break
        }
        return result
    }

    fun styleIndexAt(offset: Int): Int {
        var lo = 0
        var hi = lineStarts.size - 1
        var result = 0
        while (lo <= hi) {
            val mid = (lo + hi) / 2
            if (lineStarts[mid] <= offset) {
                result = mid
                lo = mid + 1
            } else {
                hi = mid - 1
            }
        }
        // Offsets before lineStarts[0] map to index 0. With no matching style entry, the result is
        // 1.
        return if (result < 0 || result >= lineStyles.size) 1 else lineStyles[result]
    }

    fun styleRangeIn(start: Int, end: Int): IntRange? {
        val first = lineStyles.indexOfFirst { it in start..end }
        if (first < 0) return null
        val last = lineStyles.indexOfLast { it in start..end } + 1
        // The end stops before the character preceding the next start. lineStarts 0, 10, 20 with
        // styles 1, 2, 3 and range 1..2 give 0 until 19.
        val lineEnd = if (last < lineStarts.size) lineStarts[last] - 1 else textLength
        return lineStarts[first] until lineEnd
    }

    fun lineSpan(num: Int): IntRange? {
        val idx = lineStyles.indexOf(num)
        if (idx < 0) return null
        val next = idx + 1
        return lineStarts[idx] until (if (next < lineStarts.size) lineStarts[next] - 1 else textLength)
    }

    fun blockBounds(block: TrackedList): Rect? {
        block.anchor ?: return null
        var y = lineEndY(block.key) - block.weight + if (block.key == 0) 6f else 30f
        var i = 0
        while (i < block.depth) {
            val itemLayout = block.items[i]
            y += (itemLayout.size.packedValue and 0xFFFFFFFFL).toInt() + 4f
            i++
        }
        if (block.depth > 0) y += 14f
        return Rect(0f, y, 640f, block.offset + y)
    }

    fun rangeRects(startOffset: Int, endOffset: Int): List<Triple<Float, Float, Float>> {
        val s = startOffset.coerceIn(0, textLength)
        val end = endOffset.coerceIn(0, textLength)
        if (end <= s) return emptyList()
        val startLine = textLayout.getLineForOffset(s)
        // end - 1 keeps a range that ends exactly at a line start off the next line.
        val endLine = textLayout.getLineForOffset(end - 1)
        val result = ArrayList<Triple<Float, Float, Float>>()
        for (line in startLine..endLine) {
            val lineStart = max(s, textLayout.getLineStart(line))
            val lineEnd = min(end, textLayout.getLineEnd(line, true))
            if (lineEnd > lineStart) {
                result.add(Triple(
                    textLayout.getHorizontalPosition(lineStart, true),
                    textLayout.getHorizontalPosition(lineEnd, true),
                    textLayout.getLineTop(line) + lineTops[line] + 5f,
                ))
            }
        }
        return result
    }

    fun packedCenterOf(charOffset: Int): Long {
        val bounds = textLayout.getBoundingBox(charOffset)
        val x = bounds.center.x
        val y = bounds.center.y + lineTops[textLayout.getLineForOffset(charOffset)]
        return Offset(x, y).packedValue
    }

    /**
     * Maps stored points into layout coordinates. Every third value starting at
     * index 1 is a y stored as line index plus 0.5 plus a distance / 4000 from
     * that line's top; it becomes an absolute y. Other values pass through.
     */
    fun toLayoutPoints(points: FloatArray): FloatArray {
        return FloatArray(points.size) { i ->
            val value = points[i]
            if (i % 3 != 1) return@FloatArray value

            // With no lines, the stored value is a distance from y = 0.
            if (lineCount == 0) return@FloatArray (value - 0.5f) * 4000f

            val line = floor(value).toInt().coerceIn(0, lineCount - 1)
            (value - line - 0.5f) * 4000f + (textLayout.getLineTop(line) + lineTops[line])
        }
    }

    /**
     * The inverse of [toLayoutPoints]; all y values are stored relative to the
     * line at the middle of their range.
     */
    fun fromLayoutPoints(points: FloatArray): FloatArray {
        var yMin = Float.MAX_VALUE
        var yMax = -Float.MAX_VALUE
        fun updateYRangeFromSegment(a: Float, b: Float) { yMin = min(yMin, a); yMax = max(yMax, b) }
        // y values sit at every third index, starting at 1
        for (i in 1 until points.size step 3) {
            val y = points[i]
            updateYRangeFromSegment(y, y)
        }
        // With no y values the range stays inverted and midY comes out as 0.
        val midY = (yMin + yMax) / 2f
        val line = if (lineCount == 0) 0 else lineAt(midY)
        return FloatArray(points.size) { i ->
            val value = points[i]
            if (i % 3 != 1) return@FloatArray value

            if (lineCount == 0) value / 4000f + 0.5f
            else {
                // The round trip through toLayoutPoints holds only while y - lineStart lies in
                // [-2000, 2000), because floor must land back on this line. Past the first or last
                // line, clamping also restores it.
                val lineStart = textLayout.getLineTop(line) + lineTops[line]
                (value - lineStart) / 4000f + (line + 0.5f)
            }
        }
    }

    /** Returns the top y of each item of the block. */
    fun itemTops(block: TrackedList): List<Float> {
        val line = block.key
        var y = lineEndY(line) - block.weight + if (line == 0) 6f else 30f
        return block.items.mapIndexed { index, layout ->
            if (block.anchor != null) {
                val depth = block.depth
                if (index == depth) {
                    // Leaves the gap that blockBounds reserves: 14 when depth > 0, plus offset,
                    // plus 10.
                    y += (if (depth > 0) 14f else 0f) + block.offset + 10f
                }
            }
            val top = y
            y = (layout.size.packedValue and 0xFFFFFFFFL).toInt() + 4f + top
            top
        }
    }

    /** Builds the path of the text between two offsets, cached under [key]. */
    fun rangePath(start: Int, end: Int, key: Long): Path {
        val cached = pathCache[key]
        // A hit needs the same start and end. A different range under the same key rebuilds the
        // entry and replaces it.
        if (cached != null && cached.first == start && cached.second == end) {
            return cached.third
        }
        val from = start.coerceIn(0, textLength)
        val to = end.coerceIn(0, textLength)
        val path = Path()
        for ((runFirst, runLast, shift) in lineRuns) {
            val rangeStart = max(from, textLayout.getLineStart(runFirst))
            val rangeEnd = min(to, textLayout.getLineEnd(runLast, false))
            if (rangeEnd > rangeStart) {
                val part = textLayout.getPathForRange(rangeStart, rangeEnd)
                // Every line in a run shares one shift, so the whole part moves at once.
                part.translate(Offset(0f, shift))
                path.addPath(part)
            }
        }
        pathCache[key] = Triple(start, end, path)
        return path
    }

    fun layoutFor(draw: DrawnPath): PathSpec {
        val points = draw.points
        val cached = rectCache[draw.id]
        // This is an identity check: a new points array, even with equal contents, rebuilds the
        // layout.
        if (cached != null && cached.sourcePoints === points) return cached
        val result = com.fasterxml.jackson.databind.deser.std.h0_2.g(toLayoutPoints(points), draw.layerId, draw.style, points)
        rectCache[draw.id] = result
        return result
    }
}
