package app.panels

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
    val page = viewModel.sketchPages.firstOrNull { it.id == viewModel.shownSketch.longValue }
    if (page == null) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(getLocalizedString("None yet. Tap New sketch page to make one."), color = MaterialTheme.colorScheme.outline)
        }
        return
    }
    // Read so that a stroke kept or erased draws the page again.
    viewModel.marksChanged.intValue
    val strokes = viewModel.sketchStrokes(page.id)
    val current = remember(page.id) { mutableStateOf<StrokeRecorder?>(null) }
    Column {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(page.title, Modifier.weight(1f).testTag("sketchTitle"), style = MaterialTheme.typography.titleSmall)
            for ((tool, name) in listOf(PenKind.PEN to "Pen", PenKind.ERASER to "Eraser")) {
                FilterChip(
                    selected = viewModel.sketchTool.value == tool,
                    onClick = { viewModel.sketchTool.value = tool },
                    label = { Text(getLocalizedString(name)) },
                    modifier = Modifier.padding(start = 8.dp).testTag("sketchTool:" + tool.name.lowercase()),
                )
            }
        }
        Canvas(
            Modifier.fillMaxSize().background(Color.White).testTag("sketchCanvas").pointerInput(page.id) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    val tool = viewModel.sketchTool.value
                    val sound = viewModel.swipeSound
                    sound.start(tool, down.position.x, down.position.y, down.uptimeMillis)
                    sound.active = true
                    val recorder = if (tool == PenKind.PEN) {
                        StrokeRecorder(Paint(), Anchor.RIGHT, 0xFF1F2A44.toInt(), 2.5f, 2.5f, true, 0, density, System.currentTimeMillis())
                    } else null
                    current.value = recorder
                    var position = down.position
                    while (true) {
                        if (recorder != null) {
                            recorder.addPoint(position.x / density, position.y / density, 1f)
                        } else {
                            // The eraser takes every stroke with a point within its reach, 9 dp.
                            for (stroke in viewModel.sketchStrokes(page.id)) {
                                val p = stroke.points
                                if ((p.indices step 3).any { hypot(p[it] - position.x / density, p[it + 1] - position.y / density) <= stroke.width + 9f }) {
                                    viewModel.eraseSketchStroke(stroke.id)
                                }
                            }
                        }
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        change.consume()
                        position = change.position
                        sound.onTouchMove(position.x, position.y, change.pressure, density, change.uptimeMillis)
                    }
                    sound.active = false
                    sound.easing.setGain(0f)
                    if (recorder != null) {
                        recorder.finished = true
                        viewModel.addSketchStroke(page.id, recorder)
                    }
                    current.value = null
                }
            }
        ) {
            fun draw(points: FloatArray, count: Int, color: Int, width: Float) {
                if (count < 3) return
                val path = Path()
                path.moveTo(points[0] * density, points[1] * density)
                if (count == 3) path.lineTo(points[0] * density + 0.1f, points[1] * density)
                for (i in 3 until count step 3) path.lineTo(points[i] * density, points[i + 1] * density)
                drawPath(path, Color(color), style = Stroke(width * density, cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
            for (stroke in strokes) draw(stroke.points, stroke.points.size, stroke.color, stroke.width)
            current.value?.let { it.version.intValue; draw(it.points, it.pointCount, it.color, it.strokeWidth) }
        }
    }
}
