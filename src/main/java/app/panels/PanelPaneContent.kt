/*
 * Builds the frame of a tool panel and fills it according to the panel's view. panelTitle maps
 * each CommentaryKind to a localized name, which PanelPaneContent shows as a tappable title
 * opening the picker, beside a close button and above the content for panel.view. SearchField
 * keeps the query in viewModel.searchQuery. It either jumps to a reference and shows the text that
 * call returns, or it sets the query that SearchResults loads off the main thread. ChapterLoader
 * starts loadChapter for the active tab and shows a spinner meanwhile.
 */
package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.filled.ArrowDropDown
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
import app.ui2.ChatContent
import app.ui2.ResultsPane
import app.ui2.SearchHits
import app.ui2.VerseSearch
import app.ui2.VersionInfoLoader
import app.bible.SmartResult
import app.bible.normalizeBookCode
import app.bible.model.SearchCategory
import app.bible.model.SearchHit
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui2.CommentaryKind
import app.ui2.Panel
import app.ui2.PanelPane
import app.tortabex.wordstudy.WordStudyPane

/** The name a panel goes by, from what it shows. */
fun panelTitle(panel: Panel): String = getLocalizedString(
    when (panel.view) {
        // The when lists each CommentaryKind with no else; as an expression it must cover every
        // kind, so a new kind needs a name here before the code compiles.
        CommentaryKind.BIBLE -> "Bible"
        CommentaryKind.STUDY -> "Study"
        CommentaryKind.COMMENTARY -> "Commentary"
        CommentaryKind.AZ -> "Bible A–Z"
        CommentaryKind.MAPS -> "Maps"
        CommentaryKind.GENEALOGIES -> "Family trees"
        CommentaryKind.SEARCH -> "Search"
        CommentaryKind.CHAT -> "AI chat"
        CommentaryKind.NOTES -> "My notes"
        CommentaryKind.SKETCH -> "Sketch pages"
    }
)

/**
 * A tool panel beside the reading tab: its title and close button over what it shows. The panels'
 * own contents come with their jobs; until then each shows an empty state.
 */
@Composable
fun PanelPaneContent(viewModel: BibleViewModel, pane: PanelPane, modifier: Modifier) {
    val panel = pane.panel
    // The caller's modifier sizes and places the whole Surface, which also carries the panelPane
    // test tag.
    Surface(modifier.testTag("panelPane"), color = MaterialTheme.colorScheme.surfaceContainerLow) {
        Column {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The panel's name opens "Show in this panel", which lists what it can show instead.
                val picker = remember { mutableStateOf(false) }
                // The picker's open state lives in this row; tapping anywhere on the title sets it
                // true.
                Row(Modifier.weight(1f).clickable { picker.value = true }.testTag("panelName"), verticalAlignment = Alignment.CenterVertically) {
                    Text(panelTitle(panel), style = MaterialTheme.typography.titleMedium)
                    Icon(Icons.Filled.ArrowDropDown, getLocalizedString("Show something else here"))
                    // CommentarySection is placed inside the title row and gets whether the picker
                    // is open plus a callback that sets it false, so it can close itself.
                    CommentarySection(viewModel, panel, picker.value) { picker.value = false }
                }
                // Closing goes by panel.kind, while the content below goes by panel.view, which
                // can differ from the kind.
                IconButton(onClick = { viewModel.closePanel(panel.kind) }, modifier = Modifier.testTag("closePanel")) {
                    Icon(Icons.Filled.Close, getLocalizedString("Close"))
                }
            }
            HorizontalDivider()
            // Dispatches on panel.view: each kind but BIBLE has a branch here, so a panel whose
            // view is BIBLE shows the placeholder below.
            if (panel.view == CommentaryKind.SEARCH) {
                SearchField(viewModel)
            } else if (panel.view == CommentaryKind.COMMENTARY) {
                CommentaryPanel(viewModel)
            } else if (panel.view == CommentaryKind.AZ) {
                AzPanel(viewModel)
            } else if (panel.view == CommentaryKind.GENEALOGIES) {
                FamilyTreePanel(viewModel)
            } else if (panel.view == CommentaryKind.MAPS) {
                MapsPanel(viewModel)
            } else if (panel.view == CommentaryKind.STUDY) {
                WordStudyPane(viewModel, Modifier.fillMaxSize())
            } else if (panel.view == CommentaryKind.NOTES) {
                MyNotesPanel(viewModel)
            } else if (panel.view == CommentaryKind.SKETCH) {
                SketchPagePanel(viewModel)
            } else if (panel.view == CommentaryKind.CHAT) {
                ChatContent(viewModel, Modifier.fillMaxSize())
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

/**
 * The search panel's field: a reference such as John 3:16 goes there, and an answer shows below
 * it; words and Strong's numbers are searched for, and the results show below.
 */
@Composable
fun SearchField(viewModel: BibleViewModel) {
    // Holds the text goToReference returns; each edit to the field clears it.
    val answer = remember { mutableStateOf<String?>(null) }
    // A query that another screen left in the field is searched for as the panel opens.
    val searched = remember { mutableStateOf(viewModel.searchQuery.value.trim().takeIf { it.isNotEmpty() }) }
    // go reads searchQuery each time it runs, not when it is built, so the keyboard's Go and the
    // button both act on the text as it stands then.
    val go = {
        val query = viewModel.searchQuery.value
        // A Strong's number such as G26 is searched for; other text with a number is a reference.
        if (normalizeBookCode(query) == null && query.any { it.isDigit() }) {
            // Text that normalizeBookCode maps to no code and that holds a digit goes to
            // goToReference, whose returned text shows as the answer; everything else, including
            // any text with no digit, becomes the search.
            answer.value = viewModel.goToReference(query)
        } else {
            // Trimmed so that extra spaces do not start a new search; setting the same text again
            // does not reload, since produceState's key is unchanged.
            searched.value = query.trim()
        }
    }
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
        // Disabled while the field is blank, so go never runs on an empty query from the button.
        TextButton(onClick = go, enabled = viewModel.searchQuery.value.isNotBlank(), modifier = Modifier.testTag("goTo")) {
            Text(getLocalizedString("Go to"))
        }
        answer.value?.let { Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.testTag("searchAnswer")) }
        // Results appear under the field only once a search has been set, and they reload when the
        // query changes.
        searched.value?.let { SearchResults(viewModel, it) }
    }
}

/** What [query] finds: the topical search's answer, then the verses and the notes that hold its words. */
@Composable
fun SearchResults(viewModel: BibleViewModel, query: String) {
    // The translation is read each composition and is a key of produceState below, so switching
    // translations runs the search again.
    val version = viewModel.currentTranslation()
    // Stays null while loading; then holds the topical answer (or null), the verse hits and the
    // note hits.
    val found by produceState<Triple<Pair<SmartResult, Map<Int, Any?>>?, List<SearchHit>, List<SearchHit>>?>(null, query, version) {
        // The three loads run one after another inside a single withContext on the IO dispatcher,
        // and the state is set once, after all three finish.
        value = withContext(Dispatchers.IO) {
            // These two states exist only to fill VerseSearch's parameters: category All and an
            // empty word map, local to this load.
            val all = mutableStateOf(SearchCategory.All)
            val words = mutableStateOf<Map<Int, String>>(emptyMap())
            // The two VerseSearch calls differ only in the last flag: false gives the verses and
            // true the notes, as the headings below name them.
            Triple(
                VersionInfoLoader(viewModel, query, version, 1, 66)(this),
                VerseSearch(viewModel, version, query, 0, all, words, false).load(),
                VerseSearch(viewModel, version, query, 0, all, words, true).load(),
            )
        }
    }
    // While found is null, the function emits the spinner and returns, so none of the list below
    // is composed.
    val (smart, hits, notes) = found ?: return CircularProgressIndicator(Modifier.testTag("searching"))
    LazyColumn(Modifier.fillMaxSize().testTag("searchResults")) {
        // ResultsPane and SearchHits run inside the LazyColumn's scope and add their own items to
        // this one list.
        smart?.let { ResultsPane(viewModel, it.first, it.second) }
        // Each heading shows only when its list has hits; the SearchHits call after it then adds
        // those rows.
        if (hits.isNotEmpty()) item { Text(getLocalizedString("Verses"), Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp), style = MaterialTheme.typography.titleSmall) }
        SearchHits(viewModel, hits, false)
        if (notes.isNotEmpty()) item { Text(getLocalizedString("Your notes"), Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp), style = MaterialTheme.typography.titleSmall) }
        SearchHits(viewModel, notes, true)
        // The topical search answers a query it finds nothing for with a result that holds no verses.
        val noVerses = smart == null || smart.first.key.isEmpty() && smart.first.groups.isEmpty() && smart.first.later.isEmpty()
        // The empty message needs a topical result with no key, groups or later entries, and both
        // hit lists empty; && binds tighter than ||, so a null result alone counts as no verses.
        if (noVerses && hits.isEmpty() && notes.isEmpty()) item {
            Text(getLocalizedString("No verses found."), Modifier.padding(16.dp).testTag("searchAnswer"), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Loads the active tab's chapter, showing a spinner while it comes. */
@Composable
fun ChapterLoader(viewModel: BibleViewModel) {
    // When no tab sits at the active index, for example with no tabs at all, nothing is composed.
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex()) ?: return
    // Keyed on the tab and its translation, book and chapter; a change to any of them cancels the
    // running loadChapter and starts a new one.
    LaunchedEffect(tab, tab.translation(), tab.book.intValue, tab.chapter.intValue) {
        viewModel.loadChapter(tab)
    }
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.testTag("chapterLoading"))
    }
}
