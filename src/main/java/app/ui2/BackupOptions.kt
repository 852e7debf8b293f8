/*
 * Compose controls for backing up and restoring notes. BackupOptions puts two outlined buttons
 * side by side inside LabeledActions, which also receives translated labels for them.
 * CombinedActionButton runs two callbacks from a single click. The button contents come from
 * ActionButtonContent and BackupButtonContent.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as tr

/** A single button that runs [first] and then [second]. */
@Composable
fun CombinedActionButton(first: () -> Unit, second: () -> Unit) {
    // first runs to completion before second starts, so an exception thrown by first stops second
    // from running.
    Button(onClick = { first(); second() }, content = ActionButtonContent.label)
}

/** The back-up and restore options, with one button for each action. */
@Composable
fun BackupOptions(backUp: () -> Unit, restore: () -> Unit) {
    // The labels are listed in the same order as the buttons in the row below.
    LabeledActions(arrayOf(tr("Back up my notes"), tr("Restore from backup"))) {
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(onClick = backUp, content = BackupButtonContent.backUp)
            OutlinedButton(onClick = restore, content = BackupButtonContent.restore)
        }
    }
}
