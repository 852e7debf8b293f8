/*
 * Wires drag gestures on a chart to four handler objects. One FloatRef, created fresh on each
 * invocation, carries drag state between the start, drag and end handlers. The cancel handler gets
 * only daysState, which every handler receives.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.DragStartHandler
import kotlin.jvm.internal.Ref

internal class ChartBuilder(
    private val daysState: MutableState<Int?>,
    private val viewModel: BibleViewModel,
    private val readerState: ReaderSectionState,
    private val indexState: MutableState<Int?>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Shared by the drag callbacks below.
        val drag = Ref.FloatRef()
        // Derived from the scope's density and handed only to DragHandler.
        val pxToDp = scope.density * 96
        scope.detectDragGestures(
            onDragStart = DragStartHandler(drag, daysState),
            onDragEnd = DragEndHandler(drag, viewModel, readerState, indexState, daysState),
            onDragCancel = DragCancelHandler(daysState),
            onDrag = DragHandler(drag, viewModel, readerState, pxToDp, daysState)
        )
    }
}
