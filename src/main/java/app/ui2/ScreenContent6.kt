/*
 * Builds Compose content for three panels: the home menu, a genealogy person card and the help
 * browser. Each builder returns a @Composable () -> Unit closure over its arguments, so the caller
 * decides where the content is hosted. The home menu reads reading activity, recent chapters, tabs
 * and labels from BibleViewModel and sends clicks back to it or to navigation callbacks. The
 * person card resolves relatives through GenealogyIndex maps and loads a text summary
 * asynchronously. The help browser keeps no state of its own: the selected topic, section and
 * query are MutableState values owned by the caller, which these lambdas read and write.
 */
package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.GenealogyIndex
import app.bible.PersonSummary
import app.ui.ContinueReadingCard
import app.ui.DoorGrid
import app.ui.ForYouSection
import app.ui.ItemCarousel
import app.ui.NewVersionBanner
import app.ui.SectionHeader
import app.ui.SettingRow
import app.ui.WeekCard
import app.bible.ui.getLocalizedString as localized
import app.bible.ui.getPluralString as localizedPlural

/**
 * The returned lambda lays out, in order: the update banner, an optional continue-reading card, a
 * row of quick actions, recent chapters and tabs, personal suggestions, the weekly card, the
 * explore grid and a list of setting rows.
 */
internal fun homeMenuContent(
    viewModel: BibleViewModel,
    onOpenWeek: () -> Unit,
    onOpenStudy: () -> Unit,
    onExploreMore: () -> Unit,
    onOpenSearch: () -> Unit,
    onHelp: () -> Unit,
    onAbout: () -> Unit,
): @Composable () -> Unit = {
    NewVersionBanner(viewModel)
    // First reading activity whose book number is below 1000
    val activity = viewModel.readingState().activities.firstOrNull { it.book.intValue < 1000 }
    if (activity != null) {
        // Shown only when some activity has a book number under 1000; tapping it resumes reading
        // through the view model rather than opening the chapter directly.
        ContinueReadingCard(
            viewModel,
            activity.book.intValue,
            activity.chapter.intValue,
            activity.translation(),
            { viewModel.resumeReading() },
        )
    }
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        OutlinedButton({ viewModel.readAloud() }, Modifier.testTag("readAloudMenu")) {
            Text(localized("Read aloud"))
        }
        // The view model's search is started before the navigation callback runs.
        OutlinedButton({
            viewModel.beginSearch()
            onOpenSearch()
        }) {
            Text(localized("Search"))
        }
        OutlinedButton(onOpenStudy) {
            Text(localized("Study"))
        }
    }
    // Recent chapters, leaving out the one the continue card already shows
    val recent = viewModel.recentChapters.filterNot {
        // An entry is dropped only when it matches both book and chapter of the activity. With
        // activity book 43 chapter 3, Pair(43, 3) is removed and Pair(43, 4) stays. take(6) runs
        // after the filter, so up to six other chapters remain.
        activity != null && it == Pair(activity.book.intValue, activity.chapter.intValue)
    }.take(6)
    val tabs = viewModel.tabs
    if (recent.isNotEmpty() || tabs.size > 1) {
        SectionHeader(localized("Recent"))
        val tabItems = if (tabs.size > 1) {
            tabs.mapIndexed { index, tab ->
                Pair(localized("Tab \u00b7 {0}", viewModel.tabLabel(tab)), { viewModel.switchTab(index) })
            }
        } else {
            emptyList()
        }
        val chapterItems = recent.map { (book, chapter) ->
            Pair(
                viewModel.bookName(book, viewModel.currentTranslation()) + " " + chapter,
                { viewModel.openChapter(book, chapter) },
            )
        }
        // Chapter entries come first, then tab entries. Each tab item switches to its position in
        // viewModel.tabs.
        ItemCarousel(chapterItems + tabItems)
    }
    val current = if (activity != null) Pair(activity.book.intValue, activity.chapter.intValue) else null
    val translation = activity?.translation() ?: viewModel.currentTranslation()
    ForYouSection(viewModel, current, translation)
    SectionHeader(localized("This week"))
    WeekCard(viewModel, onOpenWeek)
    SectionHeader(localized("Explore the Bible"))
    DoorGrid(viewModel, onOpenStudy, onExploreMore)
    SectionHeader(localized("More"))
    Column {
        // The label is computed from the wall clock when this content composes. A null label gives
        // the plain title without the suffix.
        val remaining = viewModel.focusTimeLabel(System.currentTimeMillis())
        val focusTitle = if (remaining != null) localized("Focus time \u00b7 {0}", remaining) else localized("Focus time")
        SettingRow(
            Icons.Filled.SelfImprovement,
            focusTitle,
            localized("Read without notifications for a while"),
            "focusMenu",
            null,
            { viewModel.startFocusTime() },
        )
        SettingRow(
            Icons.Filled.Download,
            localized("Downloads"),
            localized("Pictures, classic commentaries and languages"),
            "downloadsMenu",
            null,
            { viewModel.openDownloads() },
        )
        SettingRow(
            Icons.AutoMirrored.Filled.Help,
            localized("Help"),
            localized("How to use Ink & Word"),
            "helpMenu",
            null,
            onHelp,
        )
        SettingRow(Icons.Filled.Info, localized("About & credits"), null, "aboutMenu", null, onAbout)
    }
}

/**
 * Content sits in a scrollable column capped at 250dp high, so long families or verse lists scroll
 * inside the card instead of growing it.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun personDetailContent(
    person: PersonSummary,
    onFollowFamily: ((PersonSummary) -> Unit)?,
    viewModel: BibleViewModel,
    genealogy: GenealogyIndex,
    onClose: () -> Unit,
    onPersonClick: (PersonSummary) -> Unit,
    onVerseClick: (Int) -> Unit,
): @Composable () -> Unit = {
    Column(
        Modifier
            .padding(14.dp, 4.dp, 4.dp, 10.dp)
            .heightIn(max = 250.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(person.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            IconButton(onClose) {
                Icon(Icons.Filled.Close, contentDescription = localized("Close"))
            }
        }
        Text(
            person.describeLifespan(),
            Modifier.testTag("genealogyDates"),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (onFollowFamily != null) {
            TextButton({ onFollowFamily(person) }, Modifier.testTag("followFamily")) {
                Text(localized("Follow family"))
            }
        }
        val articleId = person.articleId
        // The summary starts as null and is hidden until loading finishes. Loading restarts when
        // articleId changes. A blank result is treated like no summary.
        val summary = produceState<String?>(null, articleId) {
            value = viewModel.loadPersonSummary(person)
        }.value?.takeUnless { it.isBlank() }
        if (summary != null) {
            Text(
                summary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Father comes before mother. A null id, or an id not found in byId, is skipped, so the
        // section can hold zero, one or two people.
        val parents = listOfNotNull(person.fatherId, person.motherId).mapNotNull { genealogy.byId[it] }
        showPersonSection(onPersonClick, localized("Parents"), parents)
        // The spouse heading depends only on isFemale; the list itself comes from spouseIds
        // resolved the same way as parents.
        val spousesTitle = if (person.isFemale) localized("Husband") else localized("Wives")
        val spouses = person.spouseIds.mapNotNull { genealogy.byId[it] }
        showPersonSection(onPersonClick, spousesTitle, spouses)
        // A person with no entry in childrenById gets an empty list, which hides the Children
        // section.
        showPersonSection(onPersonClick, localized("Children"), genealogy.childrenById[person.personId] ?: emptyList())
        val verseCount = person.verses.size
        // The plural form is chosen from verseCount, which is also the value substituted into the
        // text: 1 gives "Named in 1 verse", 3 gives "Named in 3 verses".
        Text(
            localizedPlural(verseCount, "Named in {0} verse", "Named in {0} verses", verseCount),
            Modifier.padding(top = 6.dp),
            style = MaterialTheme.typography.labelLarge,
        )
        // Reset for every person shown
        val expanded = remember(person.personId) { mutableStateOf(false) }
        // PersonVerseChips receives the same expanded state and the verse count, so it decides how
        // many chips to show and can toggle expansion.
        FlowRow(
            Modifier.testTag("genealogyVerses"),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            PersonVerseChips(person, onVerseClick, verseCount, expanded, viewModel)
        }
        // "Read more" is offered only when the person has an article id.
        if (articleId != null) {
            TextButton({ viewModel.openArticle(articleId) }) {
                Text(localized("Read more"))
            }
        }
    }
}

/**
 * Two modes depend on selectedTopic: with a topic, its sections are listed; without one, a search
 * field and matching results are shown.
 */
internal fun helpContent(
    onClose: () -> Unit,
    helpIndex: HelpIndex,
    topics: List<HelpTopic>,
    sectionState: MutableState<String?>,
    selectedTopic: MutableState<HelpTopic?>,
    searchListState: LazyListState,
    query: MutableState<String>,
): @Composable () -> Unit = {
    Column {
        val topic = selectedTopic.value
        val title = if (topic != null) topic.title else localized("Help")
        // The back button exists only while a topic is open. Clearing selectedTopic returns to the
        // search view, where the query is still held in the caller's state.
        PanelTopBar(
            title,
            onClose,
            if (topic == null) {
                null
            } else {
                {
                    IconButton({ selectedTopic.value = null }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            },
        )
        if (topic != null) {
            val listState = rememberLazyListState()
            // listState is remembered while a topic is open, so moving to another topic would keep
            // the old scroll offset. Keying on topic scrolls back to the first item on every
            // change.
            LaunchedEffect(topic) {
                listState.scrollToItem(0)
            }
            LazyColumn(Modifier.weight(1f).testTag("helpSection"), state = listState) {
                helpTopicItems(topic, helpIndex, topics, sectionState, selectedTopic)
            }
        } else {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp).testTag("helpSearch"),
                placeholder = { Text(localized("Search help")) },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                singleLine = true,
            )
            // Only the trimmed text is searched, so leading or trailing spaces don't change the
            // results, while the field keeps exactly what was typed. searchListState comes from
            // the caller, so the results' scroll position is not recreated when a topic is opened
            // and closed.
            val trimmedQuery = query.value.trim()
            LazyColumn(Modifier.weight(1f), state = searchListState) {
                helpSearchItems(trimmedQuery, helpIndex, selectedTopic, topics)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showPersonSection(onPersonClick: (PersonSummary) -> Unit, title: String, persons: List<PersonSummary>) {
    // An empty relation renders nothing, not even its heading.
    if (persons.isEmpty()) {
        return
    }
    Text(title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.labelLarge)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        persons.forEach { person ->
            AssistChip(onClick = { onPersonClick(person) }, label = { Text(person.name) })
        }
    }
}
