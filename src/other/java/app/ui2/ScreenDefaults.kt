/*
 * Holds screen-wide constants and Compose helpers: font families, a platform version flag, back
 * handling, a clipboard copy action, and remembered launchers that turn a picked or created
 * document Uri into a FileSource. Launcher callbacks ignore a null Uri, so a cancelled picker
 * never calls onPicked.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import files.FileSource

object ScreenDefaults {
    val lightIcons: FontFamily = FontFamily(Font(2131165185), Font(2131165184, FontWeight.Bold))
    /**
     * Holds every ShapeStyle entry, not a single default.
     */
    val defaultShape = ShapeStyle.entries
    /**
     * Evaluated once when the object initializes; true on API 31 and above.
     */
    val isAndroidS = Build.VERSION.SDK_INT >= 31
    /**
     * SemiBold and Bold map to the same font resource, so both weights render identically.
     */
    val darkIcons: FontFamily = FontFamily(Font(2131165187), Font(2131165186, FontWeight.Medium), Font(2131165188, FontWeight.SemiBold), Font(2131165188, FontWeight.Bold))

    @Composable
    fun ScaffoldWithBack(initialValue: Boolean, onBack: () -> Unit) {
        BackHandler(initialValue, onBack)
    }

    fun uriToSource(uri: Uri): FileSource = FileSource(uri.toString())

    @Composable
    fun rememberPickerLauncher(
        mode: Boolean = false,
        onPicked: (FileSource) -> Unit
    ): (String) -> Unit {
        val contentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), { uri: Uri? -> if (uri != null) onPicked(uriToSource(uri)) })
        val documentLauncher = rememberLauncherForActivityResult(f.b_2(0), { uri: Uri? -> if (uri != null) onPicked(uriToSource(uri)) })
        // Both launchers are created unconditionally, and the returned lambda picks one by mode;
        // input is the launch argument for whichever launcher runs.
        return { input: String ->
            if (mode) documentLauncher.launch(input) else contentLauncher.launch(input)
        }
    }

    @Composable
    fun rememberImageLauncher(type: String?, onPicked: (FileSource) -> Unit): (String) -> Unit {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument(type ?: "*/*"), { uri: Uri? -> if (uri != null) onPicked(uriToSource(uri)) })
        return { name: String -> launcher.launch(name) }
    }

    @Composable
    fun rememberCopyAction(): (String) -> Unit {
        val c = LocalContext.current
        // Keyed on the context, so the lambda is rebuilt only when the context changes.
        return remember(c) {
            { text: String ->
                val clipboard = c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
            }
        }
    }

    @Composable
    fun screenWidthDp() = LocalConfiguration.current.smallestScreenWidthDp
}
