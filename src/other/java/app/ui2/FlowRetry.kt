/*
 * Holds a drag tracker that writes the running horizontal drag distance into a float state, and a
 * single-line text field bound to a string state.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler that tracks a drag in [state].
 */
internal class FlowRetry(private val state: MutableState<Float>) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Reset at each drag start but not at its end, so state keeps the last total; moves of 10
        // and -4 leave 6.
        var dragged = 0f
        scope.detectDragGestures(
            onDragStart = { dragged = 0f },
            onDrag = { change, dragAmount ->
                change.consume()
                dragged += dragAmount.x
                state.value = dragged
            },
        )
    }
}

/**
 * Editable header text field.
 */
@Composable internal fun HeaderField(value: MutableState<String>, viewModel: BibleViewModel, book: Int) {
    val text = value.value; OutlinedTextField(text, { value.value = it }, placeholder = {
        Text(viewModel.bookRangeLabel(book, book))
    }, singleLine = true)
}
