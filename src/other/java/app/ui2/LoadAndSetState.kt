/*
 * Loads a definition for the given accent and color and stores it in result.
 */
package app.ui2

import androidx.compose.runtime.MutableState

suspend fun loadAndSetState(result: MutableState<Any?>, viewModel: BibleViewModel, accent: String, color: Int) {
    result.value = loadDefinition(accent, viewModel, color)
}
