/*
 * Builds two settings entries as composable lambdas that each take the view model and a launcher
 * callback. The import entry shows one button whose click runs BackupExportAction with 8 and the
 * launcher; the button is disabled and relabelled while the view model reports an import in
 * progress. The sync entry works out its summary from sync state in a fixed priority, and only
 * while sync is on it adds a row of actions: a sign-in button when one is needed, and a sync-now
 * button.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.util.tr
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Settings entry for importing Bible versions from files. */
fun importBibleSection(viewModel: BibleViewModel, launcher: (Any?) -> Unit): @Composable () -> Unit = {
    SettingsSection(arrayOf(tr("Import a Bible"), "USFM", "OSIS")) {
        // The click lambda is remembered with launcher as its key, so a new lambda is built only
        // when the launcher changes.
        OutlinedButton(
            onClick = remember(launcher) { { BackupExportAction(8, launcher).invoke(); Unit } },
            enabled = !viewModel.isImporting(),
            modifier = Modifier.testTag("importBible"),
            content = {
                Text(if (viewModel.isImporting()) tr("Importing\u2026") else tr("Import"))
            },
        )
        SettingsHint(
            tr("USFM files (or a .zip of them), OSIS XML, or this app's own database. Word studies, words of Jesus in red and paragraphs work in it too. Only import versions you have the right to use."),
        )
    }
}

/** Settings entry for syncing through Google Drive: the on/off switch and, while on, its actions. */
fun driveSyncSection(viewModel: BibleViewModel, launcher: (Any?) -> Unit): @Composable () -> Unit = {
    val title = tr("Sync with Google Drive")
    val summary = if (!viewModel.isSyncOn()) {
        // While sync is off, the summary always describes the feature, even if an error or a sync
        // is still recorded.
        tr("Your notes, ink, highlights, pictures, bookmarks and sketch pages on all your devices, through your own Google Drive. Each device keeps its own panels and settings.")
    } else if (viewModel.syncError() != null) {
        // An error takes priority over the syncing state and over the account and time line.
        viewModel.syncError()
    } else if (viewModel.syncing.value) {
        tr("Syncing\u2026")
    } else {
        val account = viewModel.syncAccount.value
        val lastSync = viewModel.lastSyncTime
        // A stored time of 0 or less counts as never synced, so no "last synced" part is added.
        val synced = if (lastSync.longValue > 0L) {
            tr("last synced ") +
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(lastSync.longValue))
        } else {
            null
        }
        // Both parts are joined with a middle dot, for example "account · last synced 3:05 PM". If
        // only one is present, it stands alone. If neither is present, the summary falls back to
        // "On".
        listOfNotNull(account, synced).joinToString(" \u00b7 ").ifEmpty { tr("On") }
    }
    SettingsSwitch(
        title = title,
        summary = summary,
        checked = viewModel.isSyncOn(),
        onCheckedChange = remember(viewModel, launcher) { SyncSwitchActions(viewModel, 13, launcher) },
    )
    if (viewModel.isSyncOn()) {
        // The section of actions appears only while sync is on.
        SettingsSection(arrayOf(tr("Sync now"), tr("Google Drive"), tr("sign in"))) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The sign-in button appears only while the view model flags that sign-in is
                // needed.
                if (viewModel.needsSignIn.value) {
                    Button(
                        onClick = remember(viewModel, launcher) { SyncAccountActions(viewModel, 0, launcher) },
                        content = SyncLabels.signInLabel,
                    )
                }
                // This button is disabled during a sync, so it cannot start another request until
                // that sync ends.
                OutlinedButton(
                    enabled = !viewModel.syncing.value,
                    modifier = Modifier.testTag("syncNow"),
                    onClick = remember(viewModel) { { viewModel.requestSync() } },
                    content = SyncLabels.syncNowLabel,
                )
            }
        }
    }
}
