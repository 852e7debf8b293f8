/*
 * Returns a pointer-input block that hit-tests each tap through viewModel.hitTest and passes the
 * result, possibly null, to onResult.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal fun viewportTapHandler(
    viewModel: ViewportState,
    onResult: (Long?) -> Unit,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = { offset -> onResult(viewModel.hitTest(offset, size)) })
}
