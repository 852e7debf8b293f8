/*
 * One function object serves three modifier callbacks, picked by kind: an offset worked out from
 * an IntState, placement of a Placeable, or a highlight-colour content description. The second
 * constructor always sets kind to 1 for placement.
 */
package app.ui2

import androidx.compose.runtime.IntState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import app.bible.model.Highlight
import app.bible.ui.BibleComposables

internal class ModifierLambda : Function1<Any, Any> {
    // 0: offset, 1: layout placement, 2: highlight semantics
    val kind: Int
    val offsetPx: Int
    val source: Any?

    constructor(offsetPx: Int, kind: Int, source: Any?) {
        this.kind = kind
        this.offsetPx = offsetPx
        this.source = source
    }

    constructor(source: Placeable, offsetPx: Int) {
        kind = 1
        this.source = source
        this.offsetPx = offsetPx
    }

    override operator fun invoke(p: Any): Any {
        when (kind) {
            0 -> {
                val x = offsetPx
                val max = (source as IntState).intValue
                val dx = x - max
                // The offset is clamped at zero, so offsetPx 80 against a state of 100 gives
                // IntOffset(0, 0), while 120 gives IntOffset(0, -20).
                val min = if (dx < 0) 0 else dx
                return IntOffset(0, -min)
            }

            // Places the wrapped Placeable at x 0 and y offsetPx, relative to the layout
            // direction.
            1 -> {
                with(p as Placeable.PlacementScope) {
                    (source as Placeable).placeRelative(0, offsetPx)
                }
                return Unit
            }

            else -> {
                val semantics = p as SemanticsPropertyReceiver
                val id = (source as Highlight).color
                // offsetPx is compared with the highlight's colour, so the current label is used
                // only when the two are equal.
                val condition = offsetPx == id
                val labelText = if (condition) {
                    BibleComposables.getLocalizedString("Highlight colour (current)")
                } else {
                    BibleComposables.getLocalizedString("Highlight colour")
                }
                semantics.contentDescription = labelText
                return Unit
            }
        }
    }

}
