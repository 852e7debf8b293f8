package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import app.bible.model.Anchor
import app.bible.model.ChapterData
import app.bible.model.DrawnPath
import app.bible.model.MarginImage
import app.bible.ui.getLocalizedString
import kotlin.math.hypot

/** A stroke's points on [layout]: each kept as (character offset, x from that character, y from its line top). */
fun strokePoints(layout: TextLayoutResult, stroke: DrawnPath): List<Offset> {
    val length = layout.layoutInput.text.length
    return (stroke.points.indices step 3).map { i ->
        val offset = stroke.points[i].toInt().coerceIn(0, length)
        Offset(layout.getHorizontalPosition(offset, true) + stroke.points[i + 1], layout.getLineTop(layout.getLineForOffset(offset)) + stroke.points[i + 2])
    }
}

/** Whether [stroke] is a highlight snapped to words, kept as {start, end exclusive, -7777}. */
fun isSnapped(stroke: DrawnPath) = stroke.underline && stroke.points.size == 3 && stroke.points[2] == -7777f

/**
 * A snapped highlight from [first] to [last] on [layout]: the whole words spanning both points,
 * as {start, end exclusive, -7777}; null when they hold no characters (StrokeInputHandler's rule).
 */
fun snappedWords(layout: TextLayoutResult, first: Offset, last: Offset): FloatArray? {
    val length = layout.layoutInput.text.length
    if (length == 0) return null
    val from = layout.getOffsetForPosition(first).coerceIn(0, length - 1)
    val to = layout.getOffsetForPosition(last).coerceIn(0, length - 1)
    val start = layout.getWordBoundary(minOf(from, to)).start
    val end = layout.getWordBoundary(maxOf(from, to)).end
    return if (end > start) floatArrayOf(start.toFloat(), end.toFloat(), -7777f) else null
}

/**
 * The ink of verse [verse] over its text [layout]: its strokes on the layers shown, and, while the
 * writing tray holds a tool, a finger or pen that writes, highlights or erases there, as the code's
 * StrokeInputHandler does. Strokes are kept in userdata.db as they end.
 */
@Composable
fun InkOverlay(viewModel: BibleViewModel, chapter: ChapterData, verse: Int, layout: TextLayoutResult, modifier: Modifier) {
    val strokes = viewModel.chapterInk(chapter).filter { it.start == verse }
    val trail = remember { mutableStateListOf<Offset>() }
    val drawing = remember { mutableStateOf<PenKind?>(null) }
    val tool = viewModel.trayTool.value
    val input = if (tool == null) Modifier else Modifier.pointerInput(tool, layout, chapter) {
        awaitEachGesture {
            // The Initial pass reaches this before the verse's tap and the page's scroll.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            val layer = viewModel.currentLayer()
            // The eraser works on any layer; the pen and highlighter need an unlocked one.
            if (tool != PenKind.ERASER && (layer == null || layer.locked)) {
                if (layer != null) viewModel.showMessage(getLocalizedString("Layer \u201c{0}\u201d is locked.", layer.name))
                // The refused stroke is still the pen's: past half the touch slop it turns no page.
                do {
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id }
                    if (change != null && (change.position - down.position).getDistance() >= viewConfiguration.touchSlop / 2f) change.consume()
                } while (change?.pressed == true)
                return@awaitEachGesture
            }
            val reach = 9f * density
            // All strokes erased in one gesture are one edit, so one undo puts them back together.
            val erased = mutableListOf<DrawnPath>()
            // Erasing starts at the down point, so a tap with no movement still erases.
            fun erase(at: Offset) {
                val offset = layout.getOffsetForPosition(at)
                for (stroke in viewModel.chapterInk(chapter).filter { it.start == verse }) {
                    // A snapped highlight is hit inside the box of one of its characters.
                    val hit = if (isSnapped(stroke)) {
                        // The touch lies on the character before or after the nearest cursor position.
                        listOf(offset - 1, offset).any { char ->
                            char >= stroke.points[0].toInt() && char < stroke.points[1].toInt() &&
                                layout.getBoundingBox(char.coerceAtMost(layout.layoutInput.text.length - 1)).contains(at)
                        }
                    } else {
                        strokePoints(layout, stroke).any { hypot(it.x - at.x, it.y - at.y) <= stroke.width * density + reach }
                    }
                    if (hit) {
                        viewModel.removePath(stroke)
                        erased.add(stroke)
                    }
                }
            }
            if (tool == PenKind.ERASER) erase(down.position)
            trail.clear()
            trail.add(down.position)
            drawing.value = tool
            val sound = viewModel.swipeSound
            sound.start(tool, down.position.x, down.position.y, down.uptimeMillis)
            sound.active = true
            var moved = false
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id }
                if (change == null || !change.pressed) break
                // Until the pointer moves half the touch slop, others may still take the touch.
                if (moved || (change.position - down.position).getDistance() >= viewConfiguration.touchSlop / 2f) {
                    change.consume()
                    if (tool == PenKind.ERASER) erase(change.position)
                    sound.onTouchMove(change.position.x, change.position.y, change.pressure, density, change.uptimeMillis)
                    if ((change.position - trail.last()).getDistance() >= 1.5f) trail.add(change.position)
                    moved = true
                }
            }
            sound.active = false
            sound.easing.setGain(0f)
            drawing.value = null
            val points = trail.toList()
            trail.clear()
            if (erased.isNotEmpty()) viewModel.recordEdit(app.bible.model.Edit(emptyList(), erased))
            // A tap without movement writes nothing.
            if (!moved || tool == PenKind.ERASER || layer == null) return@awaitEachGesture
            val highlight = tool == PenKind.HIGHLIGHTER
            // With "Snap highlighter to words" on, a highlight keeps the whole words from its start to its end.
            val snap = highlight && viewModel.settingOn("snap", true)
            val coords = if (snap) snappedWords(layout, points.first(), points.last()) ?: return@awaitEachGesture else FloatArray(points.size * 3)
            if (!snap) points.forEachIndexed { index, point ->
                val offset = layout.getOffsetForPosition(point)
                coords[index * 3] = offset.toFloat()
                coords[index * 3 + 1] = point.x - layout.getHorizontalPosition(offset, true)
                coords[index * 3 + 2] = point.y - layout.getLineTop(layout.getLineForOffset(offset))
            }
            // A stroke drawn on a hidden layer shows that layer.
            if (!layer.visible) viewModel.setLayerVisible(layer.id, true)
            val stroke = DrawnPath(
                0, layer.id, chapter.version, chapter.book, chapter.chapter, Anchor.RIGHT, verse, highlight,
                if (highlight) viewModel.highlighterColor.intValue else viewModel.trayColor.intValue, if (snap) 0f else viewModel.strokeWidth(highlight), coords,
            )
            viewModel.recordEdit(app.bible.model.Edit(listOf(viewModel.addPath(stroke)), emptyList()))
        }
    }
    Canvas(modifier.then(input)) {
        fun draw(points: List<Offset>, color: Int, width: Float, highlight: Boolean) {
            if (points.isEmpty()) return
            val path = Path()
            path.moveTo(points[0].x, points[0].y)
            if (points.size == 1) path.lineTo(points[0].x + 0.1f, points[0].y)
            for (point in points.drop(1)) path.lineTo(point.x, point.y)
            val paint = Color(color).let { if (highlight) it.copy(alpha = 0.4f) else it }
            drawPath(path, paint, style = Stroke(width * density, cap = if (highlight) StrokeCap.Butt else StrokeCap.Round, join = StrokeJoin.Round))
        }
        val length = layout.layoutInput.text.length
        for (stroke in strokes) {
            // A snapped highlight is a band over its characters' text.
            if (isSnapped(stroke)) drawPath(layout.getPathForRange(stroke.points[0].toInt().coerceIn(0, length), stroke.points[1].toInt().coerceIn(0, length)), Color(stroke.color).copy(alpha = 0.4f))
            else draw(strokePoints(layout, stroke), stroke.color, stroke.width, stroke.underline)
        }
        drawing.value?.takeIf { it != PenKind.ERASER }?.let { kind ->
            val highlight = kind == PenKind.HIGHLIGHTER
            draw(trail.toList(), if (highlight) viewModel.highlighterColor.intValue else viewModel.trayColor.intValue, viewModel.strokeWidth(highlight), highlight)
        }
    }
}

/** The margin images beside verse [verse]: each turned by its quarter turns, with a button that turns it once more. */
@Composable
fun MarginImages(viewModel: BibleViewModel, chapter: ChapterData, verse: Int) {
    for (image in viewModel.chapterImages(chapter.book, chapter.chapter).filter { it.verse == verse }) {
        Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Bottom) {
            val bitmap = remember(image.file) { viewModel.imageBitmap(image.file) }
            Box(Modifier.size(image.w.dp, image.h.dp).rotate(90f * image.rotation).border(1.dp, MaterialTheme.colorScheme.outlineVariant).testTag("marginImage:" + image.id)) {
                bitmap?.let { Image(it.asImageBitmap(), getLocalizedString("Picture"), Modifier.fillMaxSize()) }
            }
            TextButton({ rotateImage(viewModel, image) }, Modifier.testTag("rotateImage:" + image.id)) { Text(getLocalizedString("Rotate")) }
        }
    }
}

/** Turns [image] a quarter turn (RotateImageAction's kind 0): quarter turns wrap to 0..3, the edit holds the new image first. */
fun rotateImage(viewModel: BibleViewModel, image: MarginImage) {
    val updated = image.copy(rotation = (image.rotation + 1) % 4)
    viewModel.updateImage(updated)
    viewModel.recordEdit(app.bible.model.Edit(listOf(updated), listOf(image)))
}

/**
 * The writing tray over the reader: pen, highlighter and eraser ([tool]; the chosen one again goes
 * back to reading), the pen's colours ([color]), a picture for the margin, from the photos or the
 * camera, undo and redo, and the layers, with the layer new ink goes on.
 */
@Composable
fun writingTray(vm: BibleViewModel, tool: MutableState<PenKind?>, color: MutableIntState, modifier: Modifier = Modifier) {
    Surface(modifier.testTag("writingTray"), shape = RoundedCornerShape(20.dp), tonalElevation = 6.dp, shadowElevation = 8.dp) {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            for ((kind, name) in listOf(PenKind.PEN to "Pen", PenKind.HIGHLIGHTER to "Highlighter", PenKind.ERASER to "Eraser")) {
                FilterChip(
                    selected = tool.value == kind,
                    onClick = { tool.value = if (tool.value == kind) null else kind },
                    label = { Text(getLocalizedString(name)) },
                    modifier = Modifier.padding(horizontal = 4.dp).testTag("inkTool:" + kind.name.lowercase()),
                )
            }
            if (tool.value == PenKind.PEN) {
                for (swatch in listOf(0xFF1F2A44, 0xFFD1495B, 0xFF2E9E6A, 0xFF3F6FB5).map { it.toInt() }) {
                    Box(
                        Modifier.padding(4.dp).size(26.dp).clip(CircleShape).background(Color(swatch))
                            .border(if (color.intValue == swatch) 3.dp else 1.dp, MaterialTheme.colorScheme.outline, CircleShape)
                            .clickable { color.intValue = swatch }.testTag("inkColor:" + Integer.toHexString(swatch))
                    )
                }
            }
            val pictureMenu = remember { mutableStateOf(false) }
            Box {
                TextButton({ pictureMenu.value = true }, Modifier.testTag("insertPicture")) { Text(getLocalizedString("Picture")) }
                DropdownMenu(pictureMenu.value, onDismissRequest = { pictureMenu.value = false }) {
                    DropdownMenuItem(text = { Text(getLocalizedString("Choose a picture")) }, modifier = Modifier.testTag("pictureSource:photos"), onClick = {
                        pictureMenu.value = false
                        vm.importSourceHandler(0)
                    })
                    DropdownMenuItem(text = { Text(getLocalizedString("Take a photo")) }, modifier = Modifier.testTag("pictureSource:camera"), onClick = {
                        pictureMenu.value = false
                        vm.importSourceHandler(1)
                    })
                }
            }
            // Undo and redo take back and make again the newest change to the ink and images.
            IconButton(vm::undo, Modifier.testTag("inkUndo"), enabled = vm.undoStack.isNotEmpty()) {
                Icon(Icons.AutoMirrored.Filled.Undo, getLocalizedString("Undo"))
            }
            IconButton(vm::redo, Modifier.testTag("inkRedo"), enabled = vm.redoStack.isNotEmpty()) {
                Icon(Icons.AutoMirrored.Filled.Redo, getLocalizedString("Redo"))
            }
            val layer = vm.currentLayer()
            TextButton({ vm.layersOpen.value = true }, Modifier.testTag("trayLayers")) {
                Text(if (layer != null) getLocalizedString("Layers \u00b7 {0}", layer.name) else getLocalizedString("Layers"))
            }
        }
    }
}
