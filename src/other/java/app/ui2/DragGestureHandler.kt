/*
 * Handles drag events in one of two modes, chosen by which public constructor is used. The scroll
 * form turns the pointer's x into a content position, centres the viewport on it and commits. The
 * crop form moves one corner of a crop rectangle by the drag, measured as a fraction of the view
 * size. It keeps the rectangle within 0 and 1 and at least 0.08 wide and tall.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref.IntRef

class DragGestureHandler private constructor(
    private val kind: Int,
    private val scope: PointerInputScope,
    private val target: Any,
    private val offsetState: Any
) : Function2<PointerInputChange, Offset, Unit>
{
    constructor(scrollState: ScrollPositionState, toContentWidth: (Float) -> Float, scope: PointerInputScope) :
        this(0, scope, scrollState, toContentWidth)

    constructor(scope: PointerInputScope, handle: IntRef, cropState: MutableState<Rect>) :
        this(1, scope, handle, cropState)

    override fun invoke(change: PointerInputChange, dragAmount: Offset)
    {
        when (kind) {
            0 -> {
                val x = change.position.x
                val width = scope.size.width.toFloat()
                @Suppress("UNCHECKED_CAST")
                val toContentWidth = offsetState as (Float) -> Float
                val position = x / toContentWidth(width)
                val scrollState = target as ScrollPositionState
                // Half the viewport length, divided by the scale, is subtracted so the touched
                // point lands mid-viewport. For example, position 0.5, viewport 0.2 and scale 1
                // give offset 0.4.
                scrollState.setOffset(position - scrollState.viewportLength() / 2 / scrollState.scale())
                scrollState.commit()
            }
            else -> {
                // The change is consumed so that other pointer handlers see this drag as already
                // handled.
                change.consume()
                val dx = dragAmount.x
                // Pixel drags become fractions of the view: a 50 px move in a 500 px wide view
                // shifts an edge by 0.1.
                val dxFraction = dx / scope.size.width
                val dyFraction = dragAmount.y / scope.size.height
                @Suppress("UNCHECKED_CAST")
                val mutableState = offsetState as MutableState<Rect>
                val value = mutableState.value
                // Which corner of the crop rectangle is being dragged.
                val handle = (target as IntRef).element
                // Handle 0 moves left and top, 1 moves top and right, 2 moves right and bottom,
                // and any other value moves left and bottom. Each moved edge stops 0.08 short of
                // its opposite edge, so with right at 0.55, left can reach at most 0.47.
                val rect = if (handle != 0) {
                    if (handle != 1) {
                        if (handle != 2) {
                            value.copy(
                                left = MathUtils.clamp(value.left + dxFraction, 0.0f, value.right - 0.08f),
                                bottom = MathUtils.clamp(value.bottom + dyFraction, value.top + 0.08f, 1.0f))
                        } else {
                            value.copy(
                                right = MathUtils.clamp(value.right + dxFraction, value.left + 0.08f, 1.0f),
                                bottom = MathUtils.clamp(value.bottom + dyFraction, value.top + 0.08f, 1.0f))
                        }
                    } else {
                        val right = MathUtils.clamp(value.right + dxFraction, value.left + 0.08f, 1.0f)
                        value.copy(top = MathUtils.clamp(value.top + dyFraction, 0.0f, value.bottom - 0.08f), right = right)
                    }
                } else {
                    value.copy(
                        left = MathUtils.clamp(value.left + dxFraction, 0.0f, value.right - 0.08f),
                        top = MathUtils.clamp(value.top + dyFraction, 0.0f, value.bottom - 0.08f))
                }
                mutableState.value = rect
            }
        }
    }
}
