/*
 * Draws one sketch page and turns touches on it into strokes, erasures, lasso selections and text
 * boxes. SketchPagePanel finds the page by viewModel.shownSketch and reads its strokes and texts
 * from the view model. It keeps gesture state for that page, made anew when the page id changes.
 * Each gesture goes by viewModel.sketchMode: textbox records a tap point, lasso hands the gesture
 * to lasso(), and with no mode the chosen PenKind either records a stroke through a StrokeRecorder
 * or erases the strokes it passes. Positions are kept in dp and multiplied by density only to
 * draw.
 */
package app.panels

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.sp
import sketch.PageText
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.model.Anchor
import app.bible.ui.getLocalizedString
import app.ui2.BibleViewModel
import app.ui2.PenKind
import app.ui2.StrokeRecorder
import kotlin.math.hypot

/**
 * The sketch page the panel shows: its strokes on white paper; a finger or pen writes with the pen
 * or erases the strokes it touches, each stroke kept in userdata.db as it ends, with the writing
 * sound while it moves.
 */
@Composable
fun SketchPagePanel(viewModel: BibleViewModel) {
    // When no page in sketchPages has the shown id, the empty hint shows and nothing below runs.
    val page = viewModel.sketchPages.firstOrNull { it.id == viewModel.shownSketch.longValue }
    if (page == null) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(getLocalizedString("None yet. Tap New sketch page to make one."), color = MaterialTheme.colorScheme.outline)
        }
        return
    }
    // Read so that a stroke kept or erased draws the page again.
    viewModel.marksChanged.intValue
    // Read again on each recomposition, which the marksChanged read above sets off after a stroke
    // is kept or erased.
    val strokes = viewModel.sketchStrokes(page.id)
    // The stroke still being drawn; the canvas draws it from the recorder until the gesture ends
    // and it goes back to null.
    val current = remember(page.id) { mutableStateOf<StrokeRecorder?>(null) }
    val texts = viewModel.sketchTexts(page.id)
    // The tapped point in dp where a new text box will go, or null when no new-text field is open;
    // typed holds that field's text.
    val textAt = remember(page.id) { mutableStateOf<Offset?>(null) }
    val typed = remember(page.id) { mutableStateOf("") }
    // The lasso loop's points in dp while it is drawn; moveBy holds the current drag offset
    // applied to held strokes.
    val trail = remember(page.id) { mutableStateListOf<Offset>() }
    val moveBy = remember(page.id) { mutableStateOf(Offset.Zero) }
    // The id of the text box whose edit bar is open, or null.
    val editing = remember(page.id) { mutableStateOf<Long?>(null) }
    Column {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(page.title, Modifier.weight(1f).testTag("sketchTitle"), style = MaterialTheme.typography.titleSmall)
            // A pen or eraser chip shows as selected only while no mode is set; choosing one
            // clears the mode and any lasso selection.
            for ((tool, name) in listOf(PenKind.PEN to "Pen", PenKind.ERASER to "Eraser")) {
                FilterChip(
                    selected = viewModel.sketchMode.value == null && viewModel.sketchTool.value == tool,
                    onClick = { viewModel.sketchTool.value = tool; viewModel.sketchMode.value = null; viewModel.lassoSelection.value = emptySet() },
                    label = { Text(getLocalizedString(name)) },
                    modifier = Modifier.padding(start = 8.dp).testTag("sketchTool:" + tool.name.lowercase()),
                )
            }
            // The page's other tools, named as the code's tool list names them.
            for ((mode, name) in listOf("lasso" to "Lasso", "textbox" to "Text")) {
                // Choosing lasso or text also drops any lasso selection, so a mode never starts
                // with strokes held.
                FilterChip(
                    selected = viewModel.sketchMode.value == mode,
                    onClick = { viewModel.sketchMode.value = mode; viewModel.lassoSelection.value = emptySet() },
                    label = { Text(getLocalizedString(name)) },
                    modifier = Modifier.padding(start = 8.dp).testTag("sketchTool:$mode"),
                )
            }
        }
        // The lasso's bar: delete what it holds, or let it go; a drag inside the loop moves it.
        if (viewModel.lassoSelection.value.isNotEmpty()) {
            Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(getLocalizedString("Drag inside the loop to move it."), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                // Delete goes straight to the view model, which handles the selection it holds.
                TextButton(onClick = viewModel::deleteLassoSelection, modifier = Modifier.testTag("lassoDelete")) { Text(getLocalizedString("Delete")) }
                TextButton(onClick = { viewModel.lassoSelection.value = emptySet() }, modifier = Modifier.testTag("lassoDone")) { Text(getLocalizedString("Done")) }
            }
        }
        // A text box being typed where the page was tapped.
        textAt.value?.let { at ->
            Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(typed.value, { typed.value = it }, Modifier.weight(1f).testTag("sketchTextField"), placeholder = { Text(getLocalizedString("Text")) })
                // Done stores a new PageText at the tapped dp point with the typed body, then
                // clears textAt and typed so the field goes away and the next box starts empty.
                TextButton(
                    onClick = {
                        viewModel.addSketchText(page.id, PageText(0, at.x, at.y, 0f, 16f, 0xFF1F2A44.toInt(), typed.value))
                        textAt.value = null
                        typed.value = ""
                    },
                    modifier = Modifier.testTag("sketchTextDone"),
                ) { Text(getLocalizedString("Done")) }
            }
        }
        // A text box tapped with the Text tool, edited where it stands: its words as typed, smaller or
        // larger by 3 (12 to 48), or deleted, as the code's PassageEffect and ActionTask do.
        texts.firstOrNull { it.id == editing.value }?.let { text ->
            Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Each keystroke is written straight to the view model, only when it differs from
                // the stored body; the field always shows the stored body.
                OutlinedTextField(text.body, { if (it != text.body) viewModel.updateSketchText(text.copy(body = it)) }, Modifier.weight(1f).testTag("sketchTextEdit"))
                // Example: size 14 minus 3 is 11, raised to 12; size 12 stays 12. A+ turns 46 into
                // 49, lowered to 48.
                TextButton({ viewModel.updateSketchText(text.copy(size = (text.size - 3).coerceAtLeast(12f))) }, Modifier.testTag("sketchTextSmaller")) { Text("A−") }
                TextButton({ viewModel.updateSketchText(text.copy(size = (text.size + 3).coerceAtMost(48f))) }, Modifier.testTag("sketchTextLarger")) { Text("A+") }
                // editing is cleared before the delete, so the bar goes away with the text box.
                TextButton({ editing.value = null; viewModel.deleteSketchText(text) }, Modifier.testTag("sketchTextDelete")) { Text(getLocalizedString("Delete")) }
                TextButton({ editing.value = null }, Modifier.testTag("sketchTextEditDone")) { Text(getLocalizedString("Done")) }
            }
        }
        // clipToBounds keeps strokes shifted by a lasso drag and offset texts from drawing outside
        // the page.
        Box(Modifier.fillMaxSize().clipToBounds()) {
        Canvas(
            Modifier.fillMaxSize().background(Color.White).testTag("sketchCanvas").pointerInput(page.id) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    when (viewModel.sketchMode.value) {
                        "textbox" -> {
                            // A tap places a text box there, typed in the field above the page.
                            textAt.value = down.position / density
                            // The point is kept in dp, the unit the text boxes are offset by;
                            // returning ends this gesture with no drawing or sound.
                            return@awaitEachGesture
                        }
                        "lasso" -> {
                            // lasso follows the pointer until it lifts, so the whole gesture is
                            // handled there.
                            lasso(viewModel, page.id, down, trail, moveBy)
                            return@awaitEachGesture
                        }
                    }
                    // The tool is read once, at the down event; changing it mid-stroke has no
                    // effect until the next gesture.
                    val tool = viewModel.sketchTool.value
                    val sound = viewModel.swipeSound
                    // The sound takes raw pixel positions, unlike the recorder and the eraser,
                    // which work in dp.
                    sound.start(tool, down.position.x, down.position.y, down.uptimeMillis)
                    sound.active = true
                    // No recorder means the eraser; the loop below checks this null to choose
                    // between adding points and erasing.
                    val recorder = if (tool == PenKind.PEN) {
                        StrokeRecorder(Paint(), Anchor.RIGHT, 0xFF1F2A44.toInt(), 2.5f, 2.5f, true, 0, density, System.currentTimeMillis())
                    } else null
                    // Publishing the recorder lets the canvas draw the stroke while it grows.
                    current.value = recorder
                    var position = down.position
                    // Each pass handles the current position before waiting for the next event, so
                    // the down point itself is drawn or erased before any move.
                    while (true) {
                        if (recorder != null) {
                            recorder.addPoint(position.x / density, position.y / density, 1f)
                        } else {
                            // The eraser takes every stroke with a point within its reach, 9 dp.
                            for (stroke in viewModel.sketchStrokes(page.id)) {
                                val p = stroke.points
                                // Points are packed as three floats each, x at it and y at it + 1.
                                // A stroke goes when any point is within its width plus 9 dp of
                                // the finger; with width 2.5, a point 10 dp away is erased (10 ≤
                                // 11.5).
                                if ((p.indices step 3).any { hypot(p[it] - position.x / density, p[it + 1] - position.y / density) <= stroke.width + 9f }) {
                                    viewModel.eraseSketchStroke(stroke.id)
                                }
                            }
                        }
                        // Only the pointer that went down is followed; if it is missing from an
                        // event or no longer pressed, the stroke ends.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        // Consuming the move keeps other handlers from acting on it as well.
                        change.consume()
                        position = change.position
                        sound.onTouchMove(position.x, position.y, change.pressure, density, change.uptimeMillis)
                    }
                    // Sound is stopped and its gain set to 0 whether the stroke ended by lifting
                    // or by the pointer going missing.
                    sound.active = false
                    sound.easing.setGain(0f)
                    // Only a pen stroke is stored, after it is marked finished; the eraser's work
                    // was done during the loop.
                    if (recorder != null) {
                        recorder.finished = true
                        viewModel.addSketchStroke(page.id, recorder)
                    }
                    // Clearing current stops the live stroke from being drawn; the stored copy
                    // shows once strokes are read again.
                    current.value = null
                }
            }
        ) {
            // count is measured in floats: under 3 draws nothing; exactly 3, one point, gets a 0.1
            // px line so the round cap shows a dot; otherwise a line runs through each point.
            fun draw(points: FloatArray, count: Int, color: Int, width: Float) {
                if (count < 3) return
                val path = Path()
                path.moveTo(points[0] * density, points[1] * density)
                if (count == 3) path.lineTo(points[0] * density + 0.1f, points[1] * density)
                for (i in 3 until count step 3) path.lineTo(points[i] * density, points[i + 1] * density)
                drawPath(path, Color(color), style = Stroke(width * density, cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
            // Strokes held by the lasso are drawn shifted by moveBy, in another fixed colour and
            // one unit wider, so a drag shows before it is stored.
            val held = viewModel.lassoSelection.value
            for (stroke in strokes) {
                if (stroke.id !in held) draw(stroke.points, stroke.points.size, stroke.color, stroke.width)
                else translate(moveBy.value.x * density, moveBy.value.y * density) { draw(stroke.points, stroke.points.size, 0xFF3F6FB5.toInt(), stroke.width + 1f) }
            }
            // Reading version.intValue in the draw block makes the canvas draw again as the
            // recorder takes new points.
            current.value?.let { it.version.intValue; draw(it.points, it.pointCount, it.color, it.strokeWidth) }
            // The loop shows as a closed dashed path once it has two points; one point draws
            // nothing.
            if (trail.size > 1) {
                val path = Path()
                path.moveTo(trail[0].x * density, trail[0].y * density)
                for (point in trail) path.lineTo(point.x * density, point.y * density)
                path.close()
                drawPath(path, Color(0xFF3F6FB5), style = Stroke(1.5f * density, pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f))))
            }
        }
        // Text boxes are Text children over the canvas, offset in dp and given a width only when w
        // is above 0; only in textbox mode can they be tapped, which closes any new-text field and
        // opens that box's edit bar.
        for (text in texts) {
            Text(
                text.body,
                Modifier.offset(text.x.dp, text.y.dp).then(if (text.w > 0) Modifier.width(text.w.dp) else Modifier)
                    .then(if (viewModel.sketchMode.value == "textbox") Modifier.clickable { textAt.value = null; editing.value = text.id } else Modifier).testTag("sketchText"),
                color = Color(text.color),
                fontSize = text.size.sp,
            )
        }
        }
    }
}

/**
 * The lasso, as the code's does: a loop drawn round strokes holds those with at least half their
 * points inside it (even-odd ray casting); a drag that starts inside the loop held moves them.
 * Points are in dp.
 */
private suspend fun AwaitPointerEventScope.lasso(
    viewModel: BibleViewModel, page: Long, down: PointerInputChange, trail: SnapshotStateList<Offset>, moveBy: androidx.compose.runtime.MutableState<Offset>,
) {
    // The down point in dp, the unit the strokes' points use.
    val start = down.position / density
    val held = viewModel.sketchStrokes(page).filter { it.id in viewModel.lassoSelection.value }
    val xs = held.flatMap { s -> s.points.indices.step(3).map { s.points[it] } }
    val ys = held.flatMap { s -> s.points.indices.step(3).map { s.points[it + 1] } }
    // A move needs held strokes and a start within their bounding box grown by 12 dp each way;
    // held points spanning x 100 to 200 accept a start at x 90 but not at 85.
    val moving = held.isNotEmpty() && start.x in xs.min() - 12f..xs.max() + 12f && start.y in ys.min() - 12f..ys.max() + 12f
    // Every other touch lets the last loop go.
    if (!moving) viewModel.lassoSelection.value = emptySet()
    // Any old trail is cleared; a new loop starts at the down point, while a move draws no trail.
    trail.clear()
    if (!moving) trail.add(start)
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) break
        change.consume()
        val at = change.position / density
        // A move sets moveBy to the whole offset from start, which the canvas applies to held
        // strokes; a loop point is added only 1.5 dp or more from the last, which keeps the loop
        // short.
        if (moving) moveBy.value = at - start else if (hypot(at.x - trail.last().x, at.y - trail.last().y) >= 1.5f) trail.add(at)
    }
    if (moving) {
        // The offset is read, then reset so the canvas stops shifting the strokes; a drag that
        // ends where it began stores nothing.
        val by = moveBy.value
        moveBy.value = Offset.Zero
        if (by != Offset.Zero) viewModel.moveLassoSelection(page, by.x, by.y)
        return
    }
    // Copied before the trail is cleared, so the test below keeps its points after the dashed loop
    // goes away.
    val loop = trail.toList()
    trail.clear()
    // Fewer than three points cannot enclose an area.
    if (loop.size < 3) return
    val selected = viewModel.sketchStrokes(page).filter { stroke ->
        val p = stroke.points
        val hits = (p.indices step 3).count { i ->
            var odd = false
            // prev starts at the last point, so the first edge tested is the one that closes the
            // loop.
            var prev = loop.lastIndex
            for (index in loop.indices) {
                val a = loop[index]
                val b = loop[prev]
                // Even-odd test: an edge crosses the ray running right from the point when its
                // ends lie on opposite sides of the point's y and the crossing is right of the
                // point; each crossing flips odd. The y test fails when a.y equals b.y, so the
                // division never runs for a level edge.
                if ((a.y > p[i + 1]) != (b.y > p[i + 1]) && p[i] < a.x + (p[i + 1] - a.y) * (b.x - a.x) / (b.y - a.y)) odd = !odd
                prev = index
            }
            odd
        }
        // At least half the points must be inside: a 5-point stroke (15 floats) needs hits * 2 >=
        // 5, so 3 points.
        hits * 2 >= p.size / 3
    }
    // The selection is replaced, not added to, and an empty result shows a message instead.
    viewModel.lassoSelection.value = selected.map { it.id }.toSet()
    if (selected.isEmpty()) viewModel.showMessage(getLocalizedString("Nothing written inside the loop."))
}
