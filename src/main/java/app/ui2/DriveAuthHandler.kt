/*
 * Authorizes Drive through the view model and routes the result: a token goes back to the view
 * model, a resolution sender goes to the callback, and an error goes to the sync status.
 */
package app.ui2

import android.content.IntentSender
import kotlinx.coroutines.CoroutineScope
import app.io.AuthError
import app.io.AuthResult
import app.io.ResolutionRequired
import app.io.TokenResult

class DriveAuthHandler(
    private val viewModel: BibleViewModel,
    private val onResolution: (IntentSender) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val result: AuthResult = try {
            viewModel.authorizeDrive()
        } catch (e: Throwable) {
            // Any thrown failure becomes an AuthError, so the when below also handles it.
            AuthError(e.message ?: app.bible.ui.getLocalizedString("unknown error"))
        }
        when (result) {
            is TokenResult -> viewModel.onAccessToken(result.token)
            is ResolutionRequired -> onResolution(result.sender)
            is AuthError -> {
                viewModel.syncStatus.value = app.bible.ui.getLocalizedString("Couldn't connect to Google Drive: {0}", result.reason)
            }
        }
    }
}
