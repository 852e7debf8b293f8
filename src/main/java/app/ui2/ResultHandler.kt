/*
 * Converts a value for one activity-result launcher by mode: 0 wraps an IntentSender in a request,
 * 1 parses a PickedFile id into a Uri, and any other mode passes a String.
 */
package app.ui2

import android.content.IntentSender
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.io.PickedFile

class ResultHandler(
    private val sink: ManagedActivityResultLauncher<Any, *>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> sink.launch(IntentSenderRequest(value as IntentSender, null, 0, 0))
            1 -> sink.launch(Uri.parse((value as PickedFile).id))
            else -> sink.launch(value as String)
        }
    }
}
