/*
 * Wraps composable content in a Column with 16 dp padding when index is 1, and otherwise emits the
 * content directly with no wrapper.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ThemedContent(
    private val index: Int,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val value = index
        if (value == 1) {
            Column(Modifier.padding(16.dp)) {
                content()
            }
        }
        else {
            content()
        }
    }
}
