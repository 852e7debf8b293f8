// Stand-in for androidx.activity's result launchers (not served here). No other app can answer
// here, so a launch comes back at once as cancelled: the contract reads RESULT_CANCELED, unless the
// device named a file for the next launch (handBack), which then comes back as the picked or created one.
package androidx.activity.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

class ManagedActivityResultLauncher<I, O> internal constructor(
    val contract: ActivityResultContract<I, O>,
    private val onResult: () -> (O) -> Unit,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I) {
        val uri = handBack
        handBack = null
        // The camera app writes its photo where it is asked: here, the file the device named.
        if (uri != null && contract is androidx.activity.result.contract.ActivityResultContracts.TakePicture && input is Uri) {
            java.io.File(uri.path!!).copyTo(java.io.File(input.path!!), overwrite = true)
        }
        onResult()(contract.parseResult(if (uri != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, uri?.let { Intent().setData(it) }))
    }

    companion object {
        /** The file the next launch hands back, as the other app would; null answers "cancelled". */
        @JvmStatic var handBack: Uri? = null
    }
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val current = rememberUpdatedState(onResult)
    return remember(contract) { ManagedActivityResultLauncher(contract) { current.value } }
}
