package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.Passage2

/**
 * Every id just stores its argument in state. Id 1 expects a String and all others a Passage2. A
 * wrong type throws before state changes.
 */
class StateSetter5(
    private val state: MutableState<Any>,
    private val id: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> {
                val it: Passage2 = value as Passage2
                state.value = it
            }

            1 -> {
                val nextPicker: String = value as String
                state.value = nextPicker
            }

            2 -> {
                val it: Passage2 = value as Passage2
                state.value = it
            }

            3 -> {
                val passage: Passage2 = value as Passage2
                state.value = passage
            }

            4 -> {
                val passage: Passage2 = value as Passage2
                state.value = passage
            }

            5 -> {
                val passage: Passage2 = value as Passage2
                state.value = passage
            }

            else -> {
                val passage: Passage2 = value as Passage2
                state.value = passage
            }
        }
        return Unit
    }
}
