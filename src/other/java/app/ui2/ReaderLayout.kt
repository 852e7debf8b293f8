/*
 * Places one of two overlays inside a BoxWithConstraints. A layoutType of 0 shows the word study
 * panel at bottom centre when the view model's currentChapter holds a value. Any other type
 * renders ReaderBase at bottom right, at a size capped by the space available.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ReaderLayout(viewModel: BibleViewModel, scope: BoxWithConstraintsScope, layoutType: Int) {
    when (layoutType) {
        0 -> {
            val word = viewModel.currentChapter.value
            if (word != null) {
                Box(
                    modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                ) {
                    // key restarts the panel's composition, dropping its remembered state,
                    // whenever the value changes.
                    key(word) {
                        WordStudyPanel.Content(viewModel, word)
                    }
                }
            }
        }
        else -> {
            with(scope) {
                // With maxWidth 360 dp and maxHeight 800 dp, this gives a panel of 328 by 640 dp.
                ReaderBase.Render(
                    viewModel,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 136.dp)
                        .width(minOf(440.dp, maxWidth - 32.dp))
                        .height(minOf(640.dp, maxHeight - 96.dp))
                )
            }
        }
    }
}
