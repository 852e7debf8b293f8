package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bible.ui.getLocalizedString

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
