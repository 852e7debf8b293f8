package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.util.tr

/** A Settings section: its title (the first of [words], the others are what a search finds it by) over its content. */
@Composable
fun SettingsSection(words: Array<String>, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(words.first(), style = MaterialTheme.typography.titleSmall)
        content()
    }
}

/** A hint under a setting. */
@Composable
fun SettingsHint(text: String) {
    Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A setting with a switch: its title and summary beside the switch. */
@Composable
fun SettingsSwitch(title: String, summary: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (summary != null) SettingsHint(summary)
        }
        Switch(checked, onCheckedChange, Modifier.testTag(title))
    }
}

// Drive sync (job 27)
/** The Drive sync switch's action (kind 13): on asks Google for access and syncs; [launcher] takes the step Google may ask the user to take. */
class SyncSwitchActions(private val viewModel: BibleViewModel, @Suppress("UNUSED_PARAMETER") kind: Int, private val launcher: (Any?) -> Unit) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) = viewModel.syncNow(on) { launcher(it) }
}

/** Sign in again (kind 0): asks Google for access once more. */
class SyncAccountActions(private val viewModel: BibleViewModel, @Suppress("UNUSED_PARAMETER") kind: Int, private val launcher: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = viewModel.syncNow(true) { launcher(it) }
}

/** The Drive sync buttons' labels. */
object SyncLabels {
    val signInLabel: @Composable RowScope.() -> Unit = { Text(tr("Sign in")) }
    val syncNowLabel: @Composable RowScope.() -> Unit = { Text(tr("Sync now")) }
}

// Import a Bible (job 25): only so that importBibleSection, beside driveSyncSection, compiles on this branch; job 25's own come in its place.
/** The import launcher's action (kind 8): opens the document picker for any file. */
class LauncherActions(@Suppress("UNUSED_PARAMETER") kind: Int, private val launcher: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = launcher(arrayOf("*/*"))
}

/** True while a Bible is being imported (none is on this branch). */
fun BibleViewModel.isImporting(): Boolean = false
