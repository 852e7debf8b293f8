/*
 * A single callback whose behaviour depends on kind. Most kinds cast the argument to an expected
 * type, write it into the shared state and return Unit. Kinds 1, 2, 3 and 13 read the state
 * instead and return a derived value. A wrong argument or state type fails with ClassCastException
 * at the cast.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import app.bible.Feast
import app.bible.Offering
import app.bible.Passage

/**
 * Callback that stores its argument in [state], or derives a list key or an offset from it,
 * depending on [kind].
 */
internal class StateSetter6(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val state = this.state
        when (kind) {
            0 -> state.value = p1 as Passage
            // Builds a key from the feast's position in the state's list, so the third entry gives
            // "f2" and an absent feast gives "f-1".
            1 -> return "f" + (state.value as List<*>).indexOf(p1 as Feast)
            2 -> return (state.value as String) + (p1 as IndexedValue<*>).index
            3 -> return "o" + (state.value as List<*>).indexOf(p1 as Offering)
            4, 5 -> state.value = p1 as Passage
            6, 7, 8 -> state.value = p1 as Passage
            9, 10, 11 -> state.value = p1 as String
            12 -> state.value = p1 as Passage
            // Turns the numeric state into a horizontal offset, truncating any fraction, with y
            // fixed at 0.
            13 -> return IntOffset((state.value as Number).toFloat().toInt(), 0)
            14, 15 -> state.value = p1 as String
            16, 17 -> state.value = p1 as String
            18, 19 -> state.value = p1 as String
            20 -> state.value = p1 as List<*>
            21 -> state.value = p1 as String
            // Keeps at most the first eight characters of the input.
            22 -> state.value = (p1 as String).take(8)
            23, 24 -> state.value = p1 as String
            25, 26, 27 -> state.value = p1 as String
            28 -> state.value = p1 as TextLayoutResult
            else -> state.value = p1 as Set<*>
        }
        return Unit
    }
}
