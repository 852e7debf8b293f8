package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.Passage

/**
 * Every id just stores its argument in state. Id 1 expects a String and all others a Passage. A
 * wrong type throws before state changes.
 */
class StateSetter5(
    private val state: MutableState<Any>,
    private val id: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> {
                val it: Passage = value as Passage
                state.value = it
            }

            1 -> {
                val nextPicker: String = value as String
                state.value = nextPicker
            }

            2 -> {
                val it: Passage = value as Passage
                state.value = it
            }

            3 -> {
                val passage: Passage = value as Passage
                state.value = passage
            }

            4 -> {
                val passage: Passage = value as Passage
                state.value = passage
            }

            5 -> {
                val passage: Passage = value as Passage
                state.value = passage
            }

            else -> {
                val passage: Passage = value as Passage
                state.value = passage
            }
        }
        return Unit
    }
}
