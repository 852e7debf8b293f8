/*
 * Builds a toolbar container by passing the modifier through frostedBackdrop with the view state,
 * then filling it with the background colour in a rectangle, and drawing the shape composable
 * inside a Box aligned to the centre-end.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.tortabex.app.ui.frostedBackdrop

internal class ImageToolbarContent(private val modifier: Modifier, private val viewState: StateHolder, private val backgroundColor: Color, private val shape: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        val frosted = frostedBackdrop(modifier, viewState)
        val filled = frosted.background(backgroundColor, RectangleShape)
        Box(filled, contentAlignment = Alignment.CenterEnd) { shape() }
    }
}
