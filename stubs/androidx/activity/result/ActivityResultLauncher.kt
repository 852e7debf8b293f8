// Stand-in for androidx.activity.result (not served here): called members only.
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int,
)
