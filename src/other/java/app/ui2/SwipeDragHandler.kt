package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Drag callback that sums the drag distance and moves [item] one place along
 * [StudyViewModel.openSections] each time the accumulated [offset] passes [threshold].
 */
class SwipeDragHandler(
    private val totalDrag: Ref.FloatRef,
    private val viewModel: BibleViewModel,
    private val item: ReaderSectionState,
    private val threshold: Float,
    private val offset: MutableState<Float>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(state: PointerInputChange, delta: Offset) {
        // The change is consumed so other pointer handlers do not act on the same drag.
        state.consume()
        // totalDrag adds distance in both directions, while offset keeps the sign.
        totalDrag.element += abs(delta.x)
        offset.value += delta.x
        // Looked up on each event because every move changes the item's position.
        val index = viewModel.openSections.indexOf(item)
        // The threshold is subtracted rather than zeroed, so any excess carries over. For example,
        // threshold 100 and offset 130 gives one move and leaves 30. At either end of the list no
        // move happens and the offset keeps growing.
        if (offset.value > threshold && index < viewModel.openSections.lastIndex) { viewModel.moveSection(index, 1); offset.value -= threshold }
        if (offset.value < -threshold && index > 0) { viewModel.moveSection(index, -1); offset.value += threshold }
    }
}
