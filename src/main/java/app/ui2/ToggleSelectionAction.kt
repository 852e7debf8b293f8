/*
 * Toggles a nullable selection state, setting it to the expected string when it holds anything
 * else and clearing it to null when it already matches.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ToggleSelectionAction(
    private val expected: String,
    private val state: MutableState<String?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> state.value = if (state.value != expected) expected else null
            else -> state.value = if (state.value != expected) expected else null
        }
    }
}
