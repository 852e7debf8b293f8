/*
 * Turns one pointer gesture over the rendered chapter text into pen or highlighter strokes, eraser
 * removals or a lasso selection. A BibleViewModel supplies the tool, layer, colour and edit
 * history, and the shared Compose state lists and holders carry the live trail, the ids picked by
 * erasing or lassoing, and the active tool for the UI. Each call follows one gesture: it picks a
 * tool on the first down, collects points and drives the ink preview while the pointer moves, then
 * acts on release. Stroke points are stored relative to text characters through TextLayoutResult,
 * and word-range highlights use a three-value form ending in -7777.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.text.TextLayoutResult
import app.bible.model.Anchor
import app.bible.model.DrawnPath
import app.bible.model.Edit
import app.bible.model.PenKind
import app.bible.ui.BibleComposables
import kotlin.math.hypot

/**
 * Every constructor argument is state shared with the caller, so clearing or assigning here is
 * seen by whatever composes from the same state.
 */
class StrokeInputHandler(
    private val canvas: BibleViewModel,
    private val points: SnapshotStateList<Offset>,
    private val strokes: SnapshotStateList<DrawnPath>,
    private val brush: BrushSettings,
    private val erasedIds: MutableState<Set<Long>>,
    private val textState: MutableState<TextLayoutResult?>,
    private val activeTool: MutableState<PenKind?>,
    private val selectionAnchor: MutableState<Offset?>,
    private val selectionMaxY: MutableState<Float>,
) {

    /**
     * Handles exactly one gesture from first down to release or cancel and then returns, so the
     * caller must invoke it again for the next gesture.
     */
    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        with(scope) {
            // Listening in the Initial pass with requireUnconsumed false sees the down before
            // child handlers, even if one of them has already consumed it.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            val stylus = down.type == PointerType.Stylus || down.type == PointerType.Eraser
            if (stylus) {
                canvas.onStylusDetected()
            }
            // The gesture is dropped when input is blocked, or when it comes from a finger while
            // finger drawing is off. A stylus passes the second check regardless of that setting.
            if (canvas.isInputBlocked() || !stylus && !canvas.isFingerDrawingEnabled()) {
                return
            }
            // An eraser tip or a held stylus button mapped to ERASER wins first, then a button
            // mapped to LASSO, and otherwise the current tool is used. Only pen, highlighter,
            // eraser and lasso are accepted as current tools.
            val tool: PenKind =
                if (down.type == PointerType.Eraser ||
                    stylus && StylusButton.isPressed && canvas.stylusButtonConfig().tool == PenKind.ERASER
                ) {
                    PenKind.ERASER
                } else if (stylus && StylusButton.isPressed && canvas.stylusButtonConfig().tool == PenKind.LASSO) {
                    PenKind.LASSO
                } else {
                    if (canvas.currentTool() != PenKind.PEN && canvas.currentTool() != PenKind.HIGHLIGHTER &&
                        canvas.currentTool() != PenKind.ERASER && canvas.currentTool() != PenKind.LASSO
                    ) {
                        return
                    }
                    canvas.currentTool()
                }
            // A new gesture clears the previous lasso selection or eraser result before anything
            // else happens.
            erasedIds.value = emptySet()
            val layout = textState.value ?: return
            val layer = canvas.activeLayer()
            // Only pen and highlighter need an unlocked active layer. Eraser and lasso work with
            // no layer at all or with a locked one.
            if (tool != PenKind.ERASER && tool != PenKind.LASSO && (layer == null || layer.locked)) {
                if (layer != null) {
                    canvas.showMessage(BibleComposables.trFormat("Layer \u201c{0}\u201d is locked.", layer.name))
                }
                return
            }
            points.clear()
            points.add(down.position)
            activeTool.value = tool
            val erased = ArrayList<DrawnPath>()
            // Erasing starts at the touch-down point, so a tap without movement can still remove a
            // stroke.
            if (tool == PenKind.ERASER) {
                collectStrokesAt(this, layout, strokes, brush, erased, canvas, down.position)
            }
            // The lasso has no ink kind, so it draws its trail only through the points list and
            // gets no ink preview.
            val ink = when (tool) {
                PenKind.PEN -> InkKind.PEN
                PenKind.HIGHLIGHTER -> InkKind.HIGHLIGHTER
                PenKind.ERASER -> InkKind.ERASER
                else -> null
            }
            if (ink != null) {
                canvas.inkPreview.begin(ink, down.position.x, down.position.y, down.uptimeMillis)
            }
            var moved = false
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                val change = event.changes.firstOrNull { it.id == down.id }
                // The gesture ends when the original pointer is lifted or is missing from the
                // event, and the preview is hidden before the trail is used.
                if (change == null || !change.pressed) {
                    activeTool.value = null
                    canvas.inkPreview.opacity.set(0f)
                    val trail = points.toList()
                    points.clear()
                    if (tool == PenKind.LASSO) {
                        // Fewer than three points cannot form a polygon, so the lasso selects
                        // nothing.
                        if (trail.size < 3) {
                            return
                        }
                        val selected = ArrayList<DrawnPath>()
                        for (stroke in strokes) {
                            // Only strokes on the brush's current page can be selected.
                            val inside = if (stroke.pageId == brush.pageId) {
                                // A word-range highlight is stored as {start, end, -7777}.
                                val anchors: List<Offset> =
                                    if (stroke.isHighlight && stroke.points.size == 3 && stroke.points[2] == -7777f) {
                                        val start = stroke.points[0].toInt()
                                        // For empty text this clamps to 0 rather than -1.
                                        val lastChar = (layout.layoutInput.text.text.length - 1).coerceAtLeast(0)
                                        listOf(layout.getBoundingBox(start.coerceIn(0, lastChar)).center)
                                    } else {
                                        BibleComposables.strokePoints(layout, stroke)
                                    }
                                if (anchors.isNotEmpty()) {
                                    // Even-odd ray casting against the lasso polygon.
                                    val hits = anchors.count { point ->
                                        var prev = trail.lastIndex
                                        var odd = false
                                        for (index in trail.indices) {
                                            val current = trail[index]
                                            val previous = trail[prev]
                                            // An edge counts only when it straddles the horizontal
                                            // line through the point and crosses it to the point's
                                            // right.
                                            if ((current.y > point.y) != (previous.y > point.y)) {
                                                if (point.x < current.x + (point.y - current.y) * (previous.x - current.x) / (previous.y - current.y)) {
                                                    odd = !odd
                                                }
                                            }
                                            prev = index
                                        }
                                        odd
                                    }
                                    // A stroke is selected when at least half of its anchors are
                                    // inside. With five anchors, three inside gives 6 >= 5 and the
                                    // stroke is selected, while two inside gives 4 < 5 and it is
                                    // not.
                                    hits * 2 >= anchors.size
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            if (inside) {
                                selected.add(stroke)
                            }
                        }
                        val ids = HashSet<Long>()
                        for (stroke in selected) {
                            ids.add(stroke.id)
                        }
                        erasedIds.value = ids
                        // The anchor is the top-left corner of the trail's bounding box, and
                        // selectionMaxY holds its lowest y.
                        selectionAnchor.value = Offset(trail.minOf { it.x }, trail.minOf { it.y })
                        selectionMaxY.value = trail.maxOf { it.y }
                        if (selected.isEmpty()) {
                            canvas.showMessage(BibleComposables.tr("Nothing written inside the loop."))
                        }
                        return
                    }
                    if (tool == PenKind.ERASER) {
                        if (erased.isNotEmpty()) {
                            // Removed strokes go in the second list of Edit, where a new pen
                            // stroke goes in the first, and only when something was erased.
                            canvas.recordEdit(Edit(emptyList(), erased))
                        }
                        return
                    }
                    // A tap that never passed the movement threshold creates no stroke.
                    if (moved) {
                        if (layer == null) {
                            return
                        }
                        val stroke: DrawnPath
                        if (tool == PenKind.HIGHLIGHTER && canvas.snapHighlighterToWords()) {
                            val first = trail.first()
                            val last = trail.last()
                            val length = layout.layoutInput.text.text.length
                            val range: IntRange? = if (length != 0) {
                                val lastChar = length - 1
                                val from = layout.getOffsetForPosition(first).coerceIn(0, lastChar)
                                val to = layout.getOffsetForPosition(last).coerceIn(0, lastChar)
                                // The selection widens to whole words on both ends. In "a big
                                // dog", dragging from offset 2 to offset 7 gives start 2 and end
                                // 9, which is stored as 2 and 9 because range.last + 1 equals end.
                                val start = layout.getWordBoundary(minOf(from, to)).start
                                val end = layout.getWordBoundary(maxOf(from, to)).end
                                if (end > start) start until end else null
                            } else {
                                null
                            }
                            if (range == null) {
                                return
                            }
                            stroke = DrawnPath(
                                canvas.nextStrokeId(), layer.id, null, brush.book, brush.chapter, Anchor.RIGHT,
                                brush.pageId, true, canvas.highlighterColor.argb(), 0f,
                                floatArrayOf(range.first.toFloat(), (range.last + 1).toFloat(), -7777f)
                            )
                        } else {
                            // Each point is stored as (character offset, x from that character, y from its line top).
                            val coords = FloatArray(trail.size * 3)
                            // A point at (120, 45) over offset 14, whose character starts at x 110
                            // on a line with top 40, is stored as 14, 10, 5.
                            trail.forEachIndexed { index, point ->
                                val offset = layout.getOffsetForPosition(point)
                                val line = layout.getLineForOffset(offset)
                                val dx = point.x - layout.getHorizontalPosition(offset, true)
                                val dy = point.y - layout.getLineTop(line)
                                val base = index * 3
                                coords[base] = offset.toFloat()
                                coords[base + 1] = dx
                                coords[base + 2] = dy
                            }
                            val highlight = tool == PenKind.HIGHLIGHTER
                            stroke = DrawnPath(
                                canvas.nextStrokeId(), layer.id, null, brush.book, brush.chapter, Anchor.RIGHT,
                                brush.pageId, highlight,
                                if (highlight) canvas.highlighterColor.argb() else canvas.penColor.argb(),
                                canvas.strokeWidth(highlight), coords
                            )
                        }
                        // A hidden active layer is shown again so that the new stroke is visible.
                        if (!layer.visible) {
                            canvas.setLayerVisible(layer.id, true)
                        }
                        canvas.addPath(stroke)
                        canvas.recordEdit(Edit(listOf(stroke), emptyList()))
                    }
                    return
                }
                // A second finger going down before the first one moves cancels the gesture.
                // Strokes erased at touch-down are still recorded.
                if (!stylus && !moved) {
                    val pressedCount = event.changes.count { it.pressed }
                    if (pressedCount > 1) {
                        points.clear()
                        canvas.inkPreview.opacity.set(0f)
                        activeTool.value = null
                        if (erased.isNotEmpty()) {
                            canvas.recordEdit(Edit(emptyList(), erased))
                        }
                        return
                    }
                }
                // Movement counts only once the pointer has gone half the touch slop from the down
                // point. After that, every later event counts, even small ones.
                if (moved || !((change.position - down.position).getDistance() < viewConfiguration.touchSlop / 2f)) {
                    // Consuming the change lets other handlers that check consumption ignore it.
                    change.consume()
                    if (tool == PenKind.ERASER) {
                        collectStrokesAt(this, layout, strokes, brush, erased, canvas, change.position)
                    }
                    if (ink != null) {
                        canvas.inkPreview.addPoint(
                            change.position.x, change.position.y, change.pressure, density, change.uptimeMillis
                        )
                    }
                    // New trail points closer than 1.5 px to the last kept point are dropped, but
                    // the preview still receives them.
                    if (points.isEmpty() || (change.position - points.last()).getDistance() >= 1.5f) {
                        points.add(change.position)
                    }
                    moved = true
                }
            }
        }
    }

    companion object {
        /**
         * Removes from the canvas every stroke on the current page that lies near the given
         * position and appends it to hits. Strokes already in hits are skipped, so repeated calls
         * during one drag never remove a stroke twice.
         */
        @JvmStatic
        fun collectStrokesAt(
            scope: AwaitPointerEventScope,
            layout: TextLayoutResult,
            strokes: SnapshotStateList<DrawnPath>,
            brush: BrushSettings,
            hits: ArrayList<DrawnPath>,
            canvas: BibleViewModel,
            position: Offset
        ) {
            // The reach is nine density-scaled pixels. At density 2, a stroke of width 4 is hit
            // when any of its points lies within 4 + 18 = 22 px.
            val reach = scope.density * 18f / 2f
            val offset = layout.getOffsetForPosition(position)
            // Iterating over a copy keeps the loop unaffected by list changes made while strokes
            // are removed.
            for (stroke in strokes.toList()) {
                if (stroke.pageId != brush.pageId || stroke in hits) continue
                val coords = stroke.points
                val hit = if (stroke.isHighlight && coords.size == 3 && coords[2] == -7777f) {
                    // A word-range highlight is tested only when the character under the position
                    // lies in its start-inclusive, end-exclusive range, and then only if that
                    // character's box contains the position.
                    if (offset < coords[0].toInt() || offset >= coords[1].toInt()) continue
                    val ch = offset.coerceAtMost(layout.layoutInput.text.text.length - 1)
                    layout.getBoundingBox(ch).contains(position)
                } else {
                    BibleComposables.strokePoints(layout, stroke).any {
                        hypot(it.x - position.x, it.y - position.y) <= stroke.width + reach
                    }
                }
                if (hit) {
                    hits += stroke
                    canvas.removePath(stroke)
                }
            }
        }
    }
}
