package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.bible.ui.getLocalizedString
import app.panels.panelTitle
import com.tortabex.app.ui.frostedFromSource
import com.tortabex.app.ui.glassContainerColor

/** The screen's smallest side in dp, as Android's smallestScreenWidthDp; 0 before the window is measured. */
@Composable
fun screenWidthDp(): Int {
    val size = LocalWindowInfo.current.containerSize
    return with(LocalDensity.current) { minOf(size.width, size.height).toDp().value.toInt() }
}

/**
 * The reading pane of the tab at [tabIndex]: its reference, which [onAction] answers with the
 * chapter picker, over the chapter; until the chapter is there, an empty state.
 */
@Composable
fun TabPaneContent(viewModel: BibleViewModel, tabIndex: Int, onAction: () -> Unit, modifier: Modifier) {
    val tab = viewModel.layout().tabs[tabIndex]
    Column(modifier.background(MaterialTheme.colorScheme.surface).testTag("tabPane")) {
        TextButton(onClick = onAction, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp).testTag("tabTitle")) {
            Text(viewModel.tabLabel(tab), style = MaterialTheme.typography.titleMedium)
        }
        HorizontalDivider()
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(
                getLocalizedString("The text of this chapter isn't here yet."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/** The pane behind the front one on a compact screen: a bar naming it, which [onClick] brings forward. */
@Composable
fun SecondaryPaneSheet(viewModel: BibleViewModel, pane: Pane, onClick: () -> Unit) {
    val label = when (pane) {
        is TabPane -> viewModel.layout().tabs.getOrNull(pane.tabIndex)?.let { viewModel.tabLabel(it) } ?: getLocalizedString("Bible")
        is PanelPane -> panelTitle(pane.panel)
    }
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).testTag("collapsedPanel"),
        tonalElevation = 4.dp,
        shadowElevation = 4.dp,
    ) {
        Text(label, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The grip drawn on a divider: a tall bar when [vertical], else a wide one. */
@Composable
fun DividerHandle(vertical: Boolean) {
    Box(
        (if (vertical) Modifier.size(5.dp, 48.dp) else Modifier.size(48.dp, 5.dp))
            .clip(RoundedCornerShape(3.dp))
            .background(MaterialTheme.colorScheme.outline)
    )
}

/** The reader's floating overlays over the panes; the reading and word-study jobs bring theirs. */
@Composable
fun ReaderOverlays(viewModel: BibleViewModel, constraints: BoxWithConstraintsScope) {
}

/** The floating AI chat above its button, at the bottom end of the Bible screen. */
@Composable
fun ChatOverlay(viewModel: BibleViewModel, constraints: BoxWithConstraintsScope) {
    val shape = RoundedCornerShape(20.dp)
    with(constraints) {
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 136.dp)
                .width(min(440.dp, maxWidth - 32.dp))
                .height(min(640.dp, maxHeight - 96.dp))
                .frostedFromSource(shape)
                .testTag("chatOverlay"),
            shape = shape,
            color = glassContainerColor(),
            tonalElevation = 6.dp,
            shadowElevation = 8.dp,
        ) {
            Column {
                Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(getLocalizedString("AI chat"), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    IconButton(onClick = viewModel::hideChat, modifier = Modifier.testTag("closeChat")) {
                        Icon(Icons.Filled.Close, getLocalizedString("Close"))
                    }
                }
                HorizontalDivider()
                Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text(
                        viewModel.chatError() ?: getLocalizedString("Ask about the passage you're reading."),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/** The round button that shows or hides the floating chat. */
@Composable
fun ChatButton(viewModel: BibleViewModel) {
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier
            .size(56.dp)
            .clip(CircleShape)
            .background(colors.primary)
            .clickable(onClick = viewModel::toggleChat)
            .testTag("chatButton"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.AutoMirrored.Filled.Chat, getLocalizedString("AI chat"), tint = colors.onPrimary)
    }
}
