package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

/** A Settings section: its title (the first of [labels]; the others are words a search finds it by), then [content]. */
@Composable
fun SettingsSection(labels: Array<String>, content: @Composable () -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(labels.first(), style = MaterialTheme.typography.titleMedium)
        content()
    }
}

/** A line of help under a Settings control. */
@Composable
fun SettingsHint(text: String) {
    Text(text, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A row of actions found by [labels], the actions' names. */
@Composable
fun LabeledActions(labels: Array<String>, content: @Composable () -> Unit) = content()

/** The labels of the backup section's buttons. */
object BackupButtonContent {
    val backUp: @Composable RowScope.() -> Unit = { Text(getLocalizedString("Back up my notes…")) }
    val restore: @Composable RowScope.() -> Unit = { Text(getLocalizedString("Restore from backup…")) }
}

/** The label of CombinedActionButton. */
object ActionButtonContent {
    val label: @Composable RowScope.() -> Unit = { Text(getLocalizedString("Back up now")) }
}
