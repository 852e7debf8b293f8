/*
 * Supplies two callable blocks for a screen: one draws the map into a DrawScope, the other fills a
 * lazy list with a head item, keyed rows for each entry and an end item. The drawing block reads
 * its state values on each invocation, so every redraw uses the current highlight, selection and
 * sizes, while the list block hands the state objects themselves to its item contents.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.bible.BibleMap
import app.common.IndexedKey
import app.layout.LayoutState
import app.render.CanvasRenderer

/**
 * Draws the map on the canvas.
 */
class ScreenContentLambda2(
    private val content: BibleMap,
    private val layoutInfo: LayoutState,
    private val highlightState: MutableState<ChartData?>,
    private val selectionState: MutableState<AnnotationState?>,
    private val viewModel: BibleViewModel,
    private val sizeState: FloatState,
    private val paddingState: FloatState,
    private val spacingState: FloatState,
) : Function1<DrawScope, Unit> {
    /**
     * Highlight, selection and the three float sizes are read here rather than at construction, so
     * each redraw sees their latest values.
     */
    override fun invoke(target: DrawScope) {
        val chart = highlightState.value
        val selection = selectionState.value
        // A selection is drawn only while showOverlay is true; otherwise null is passed even when
        // a selection exists.
        val sel = if (selection != null && viewModel.showOverlay.value) {
            selection
        } else {
            null
        }
        CanvasRenderer.drawMap(
            target,
            content,
            chart,
            sel,
            layoutInfo,
            sizeState.floatValue,
            paddingState.floatValue,
            spacingState.floatValue,
            k5.x_2.c,
            null,
        )
    }
}

/**
 * List content: a head item, one row per entry and an end item.
 */
class ListColumnContent(
    private val viewModel: BibleViewModel,
    private val panelState: J.Y_2,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val scope: R5.c_2,
    private val entries: List<*>,
    private val listState: s.y_2,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in the order head, rows, end; the fixed keys "head" and "end" keep those two
     * items identified across recompositions.
     */
    override fun invoke(target: LazyListScope) {
        val head = ListHeadContent(viewModel, panelState, firstState, secondState, scope, entries, listState)
        target.item(key = "head", content = composableLambdaInstance(-64268295, true, head))
        val rowKey = RowKey(13)
        val size = entries.size
        val keys = IndexedKey(rowKey, 24, entries)
        val types = RowType(12, entries)
        val row = ListRowContent(entries, panelState, viewModel, secondState, scope, entries, listState, thirdState)
        // Adds one row per element of entries, with keys and content types built from that same
        // list.
        target.items(size, keys, types, composableLambdaInstance(-632812321, true, row))
        val end = ListEndContent(panelState, viewModel, thirdState, 0)
        target.item(key = "end", content = composableLambdaInstance(1742859298, true, end))
    }
}
