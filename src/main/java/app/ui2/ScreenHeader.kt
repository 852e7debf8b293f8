package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

/** A screen's header: back, the [title], then [actions] and, with a [helpTopic], a help button that opens it. */
@Composable
fun ScreenHeader(title: String, onBack: () -> Unit, helpTopic: String? = null, actions: @Composable RowScope.() -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.testTag("back")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, getLocalizedString("Back"))
        }
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
        actions()
        if (helpTopic != null) {
            val openHelp = LocalOpenHelp.current
            IconButton(onClick = { openHelp(helpTopic) }) {
                Icon(Icons.AutoMirrored.Filled.HelpOutline, getLocalizedString("Help"))
            }
        }
    }
}

/** The rule under a [ScreenHeader]. */
@Composable
fun HeaderDivider() = HorizontalDivider()
