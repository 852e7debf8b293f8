/*
 * Draws a map card whose height follows the available width. A Canvas takes the drawing, semantics
 * and gesture input. A column of zoom buttons and a chapter label sits over the canvas. The
 * gesture handler, the drawer and the zoom buttons all share the same zoom, offset and scale state
 * holders, so input from any of them changes what the map shows.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.bible.BibleMap
import app.callbacks.MapSemantics

@Composable
fun BoxWithConstraintsScope.BibleMapContent(
    widthDivisor: Float,
    spacing: Float,
    mapData: BibleMap,
    zoomState: MutableFloatState,
    offsetState: MutableFloatState,
    scaleState: MutableFloatState,
    selectedVerse: MutableState<Any?>,
    highlightedVerse: MutableState<Any?>,
    repository: BibleViewModel,
    layoutState: androidx.compose.ui.text.TextMeasurer
) {
    // Height follows the available width, but never drops below the given minimum
    val width = (maxWidth / widthDivisor).coerceAtLeast(spacing.dp)
    // Example: a maxWidth of 360 dp with widthDivisor 1.5 gives 240 dp, and with spacing 280 the
    // card is 280 dp tall. The rounded clip also trims the canvas and the buttons.
    val modifier = Modifier.fillMaxWidth(1.0f).height(width).clip(RoundedCornerShape(12))
    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .testTag("bibleMap")
                .semantics(mergeDescendants = false, properties = remember(mapData) { MapSemantics(mapData, 11) })
                .pointerInput(mapData.id, remember(mapData, zoomState, offsetState, scaleState) {
                    // The handler is rebuilt only when mapData or one of the three state holders
                    // is replaced. A change in their values alone does not rebuild it.
                    MapGestureHandler(mapData, zoomState, offsetState, scaleState)
                }),
            onDraw = remember(
                mapData, selectedVerse, highlightedVerse, repository, layoutState, offsetState, scaleState, zoomState
            ) {
                // The keys are the state holders themselves, not their values, so the drawer
                // object is replaced only when a holder, mapData, repository or layoutState
                // changes identity.
                BibleMapDrawer(
                    mapData, layoutState, selectedVerse, highlightedVerse, repository, offsetState, scaleState, zoomState
                )
            }
        )
        // This column is declared after the Canvas, so the Box places it on top of the map, in the
        // top-right corner.
        Column(
            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons write through the same zoomState and differ only in the integer given
            // to ZoomAction.
            SmallFloatingActionButton(
                onClick = remember(zoomState) { ZoomAction(zoomState, 0) },
                modifier = Modifier.testTag("mapZoomIn"),
                content = BibleMapButtons.zoomInContent
            )
            SmallFloatingActionButton(
                onClick = remember(zoomState) { ZoomAction(zoomState, 1) },
                modifier = Modifier.testTag("mapZoomOut"),
                content = BibleMapButtons.zoomOutContent
            )
            ChapterLabel(vm = repository)
        }
    }
}
