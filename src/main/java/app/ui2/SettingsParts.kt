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

// Drive sync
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
