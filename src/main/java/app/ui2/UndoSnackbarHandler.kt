/*
 * Shows the view model's pending snackbar message once, with an Undo action only when an undo is
 * pending, then clears the message.
 */
package app.ui2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.bible.ui.getLocalizedString

class UndoSnackbarHandler(
    private val viewModel: BibleViewModel,
    private val snackbarHost: SnackbarHostState,
) {
    suspend fun run() {
        val message = viewModel.snackbarMessage.value ?: return
        val undo = viewModel.undoAction
        // The undo is taken and cleared before the suspending call, so an undo set while the
        // snackbar shows stays for the next message.
        viewModel.undoAction = null
        val label = if (undo != null) getLocalizedString("Undo") else null
        val result = snackbarHost.showSnackbar(
            message = message,
            actionLabel = label,
            withDismissAction = false,
            duration = SnackbarDuration.Short,
        )
        if (result == SnackbarResult.ActionPerformed) {
            undo?.invoke()
        }
        // Clears only if no newer message arrived meanwhile.
        if (viewModel.snackbarMessage.value == message) {
            viewModel.setSnackbarMessage(null)
        }
    }
}
