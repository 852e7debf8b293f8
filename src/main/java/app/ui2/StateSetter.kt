package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.TextLayoutResult
import app.bible.Passage

/** Writes the element it is called with into [target]; [kind] selects the expected element type. */
class StateSetter(private val target: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Kinds 9 and above, and negative kinds, store the coordinates object unchanged.
        when (kind) {
            // Kinds 0 to 5 and 7 all expect a Passage. An element of another type throws
            // ClassCastException.
            0, 1, 2, 3, 4, 5, 7 -> target.value = it as Passage
            6 -> target.value = it as TextLayoutResult
            // Stores the position of the layout's origin rather than the coordinates themselves.
            8 -> target.value = (it as LayoutCoordinates).positionInRoot()
            else -> target.value = it as LayoutCoordinates
        }
    }
}
