package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlin.math.max

// While the state is still unset, scroll so the item at freq shows with a few items above it;
// otherwise scroll back to the start. Then store the new visibility.
suspend fun VisibilityUpdater(
    freq: Int,
    controller: LazyGridState,
    visible: Boolean,
    current: MutableState<Boolean?>,
) {
    if (current.value == null) {
        // Only freq of 9 or more moves the controller; freq 20 goes to index 16.
        if (freq > 8) {
            controller.scrollToItem(max((freq - 4), 0))
        }
    } else {
        controller.scrollToItem(0)
    }
    // Set after moving, so later calls take the else branch unless something resets this to null.
    current.value = visible
}
