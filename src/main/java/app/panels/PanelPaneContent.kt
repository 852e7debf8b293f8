package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString
import app.ui2.BibleViewModel
import app.ui2.CommentaryKind
import app.ui2.Panel
import app.ui2.PanelPane

/** The name a panel goes by, from what it shows. */
fun panelTitle(panel: Panel): String = getLocalizedString(
    when (panel.view) {
        CommentaryKind.BIBLE -> "Bible"
        CommentaryKind.STUDY -> "Study"
        CommentaryKind.COMMENTARY -> "Commentary"
        CommentaryKind.AZ -> "Bible A–Z"
        CommentaryKind.MAPS -> "Maps"
        CommentaryKind.GENEALOGIES -> "Family trees"
        CommentaryKind.SEARCH -> "Search"
        CommentaryKind.CHAT -> "AI chat"
    }
)

/**
 * A tool panel beside the reading tab: its title and close button over what it shows. The panels'
 * own contents come with their jobs; until then each shows an empty state.
 */
@Composable
fun PanelPaneContent(viewModel: BibleViewModel, pane: PanelPane, modifier: Modifier) {
    val panel = pane.panel
    Surface(modifier.testTag("panelPane"), color = MaterialTheme.colorScheme.surfaceContainerLow) {
        Column {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(panelTitle(panel), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = { viewModel.closePanel(panel.kind) }, modifier = Modifier.testTag("closePanel")) {
                    Icon(Icons.Filled.Close, getLocalizedString("Close"))
                }
            }
            HorizontalDivider()
            if (panel.view == CommentaryKind.SEARCH) {
                SearchField(viewModel)
            } else if (panel.view == CommentaryKind.AZ) {
                AzPanel(viewModel)
            } else if (panel.view == CommentaryKind.GENEALOGIES) {
                FamilyTreePanel(viewModel)
            } else Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text(
                    getLocalizedString("Nothing to show here yet."),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/** The search panel's field: a reference such as John 3:16 goes there; an answer shows below it. */
@Composable
fun SearchField(viewModel: BibleViewModel) {
    val answer = remember { mutableStateOf<String?>(null) }
    val go = { answer.value = viewModel.goToReference(viewModel.searchQuery.value) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = viewModel.searchQuery.value,
            onValueChange = {
                viewModel.searchQuery.value = it
                answer.value = null
            },
            modifier = Modifier.fillMaxWidth().testTag("searchField"),
            label = { Text(getLocalizedString("Words, \"exact phrase\", or a reference like John 3:16")) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { go() }),
        )
        TextButton(onClick = go, enabled = viewModel.searchQuery.value.isNotBlank(), modifier = Modifier.testTag("goTo")) {
            Text(getLocalizedString("Go to"))
        }
        answer.value?.let { Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.testTag("searchAnswer")) }
    }
}

/** Loads the active tab's chapter, showing a spinner while it comes. */
@Composable
fun ChapterLoader(viewModel: BibleViewModel) {
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex()) ?: return
    LaunchedEffect(tab, tab.translation(), tab.book.intValue, tab.chapter.intValue) {
        viewModel.loadChapter(tab)
    }
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.testTag("chapterLoading"))
    }
}
