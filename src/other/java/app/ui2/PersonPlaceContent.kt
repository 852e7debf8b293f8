/*
 * Composable building blocks for the Bible reader's screens: a sources footer, dropdown menu
 * items, language chips, link rows, a pager hook, a sheet list and the detail view of a person or
 * place entry. Each reads from the shared BibleViewModel and sends user actions back to it, or
 * writes into MutableState holders supplied by the caller, so the caller owns that state and
 * redraws when it changes. The menu helpers close their menu by setting menuExpanded to false
 * inside each click handler. PersonPlaceContent computes its derived strings once per entry id
 * with remember, then lays out header, facts, relations and a verse count top to bottom.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bible.AzEntry
import bible.AzPage
import bible.AzTopic
import bible.DictionaryEntry
import bible.NameMeanings
import bible.PeopleIndex
import bible.PlaceNames
import bible.ReadingLink
import bible.ShareTarget
import bible.displayName
import bible.loadPlaceNames
import bible.parseNames
import catalog.Translation
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the page's source credits followed by a share row for the A–Z topic; the extra attribution
 * is added only when a people index is present.
 */
@Composable
fun LazyItemScope.AzSourcesFooter(
    viewModel: BibleViewModel,
    page: AzPage,
    peopleIndex: PeopleIndex?,
    topic: AzTopic
) {
    Column {
        // The attribution text starts with a space so it runs straight on after page.sources; with
        // no people index an empty string is appended and the credits stay unchanged.
        val sources = page.sources + (
            if (peopleIndex != null)
                tr(" People and places: STEPBible.org (TIPNR), CC BY 4.0; where a place is today and its photo: OpenBible.info, CC BY 4.0.")
            else ""
        )
        Text(
            sources,
            modifier = Modifier.padding(top = 16.dp).testTag("azSources"),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
        // The share target uses kind "az" with the topic id, and its title is the localized
        // template with the page title filled into {0}.
        val target = ShareTarget("az", topic.id, tr("Bible A\u2013Z \u00b7 {0}", page.title))
        ShareRow(viewModel, target, Modifier.padding(bottom = 12.dp))
    }
}

/**
 * Builds the chapter filter menu: one item that clears the filter, then one item per chapter that
 * has at least one match.
 */
@Composable
fun ColumnScope.ChapterFilterMenuItems(
    viewModel: BibleViewModel,
    matches: ArrayList<VerseMatch>,
    chapterFilter: MutableState<Int?>,
    menuExpanded: MutableState<Boolean>
) {
    // A null filter means every chapter is shown, so this item resets rather than selects.
    DropdownMenuItem(
        text = { Text(tr("All chapters")) },
        onClick = {
            chapterFilter.value = null
            menuExpanded.value = false
        }
    )
    val chapters = matches.map { it.chapter }
    // distinct then sorted gives each chapter once in ascending order; matches in chapters 3, 1, 3
    // produce items for 1 then 3.
    for (chapter in chapters.distinct().sorted()) {
        DropdownMenuItem(
            text = { Text(viewModel.chapterTitle(chapter)) },
            onClick = {
                chapterFilter.value = chapter
                menuExpanded.value = false
            }
        )
    }
}

/**
 * Connects PagerBar to the caller's state; the first callback switches to the all-pages view and
 * the second jumps to one page.
 */
@Composable
fun LazyItemScope.PagerItem(
    pages: List<*>,
    pageIndex: MutableIntState,
    showAllPages: MutableState<Boolean>,
    pendingPage: MutableState<Int?>
) {
    PagerBar(
        pageIndex.intValue,
        pages.size,
        {
            // The current index is stored as pending before the all-pages view opens, so the
            // caller can tell which page was active when the switch happened.
            pendingPage.value = pageIndex.intValue
            showAllPages.value = true
        },
        { page: Int ->
            pendingPage.value = page
            // A jump writes both the pending value and the live index, so both point at the same
            // page afterwards.
            pageIndex.intValue = page
        }
    )
}

/**
 * Draws one chip per language from the view model; the chip matching selectedLanguage uses the
 * accent colours and is marked selected for accessibility services.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.LanguageChips(
    viewModel: BibleViewModel,
    colors: Palette,
    selectedLanguage: MutableState<String>,
    pendingDownload: String?
) {
    for ((code, label) in viewModel.languages()) {
        val isSelected = selectedLanguage.value == code
        // Clip and border share the same 24dp rounded shape so the outline follows the corners;
        // clicks are disabled while pendingDownload is non-null, which stops the selection from
        // changing during a download.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(if (isSelected) colors.accent else colors.surface)
                .border(1.dp, if (isSelected) colors.accent else colors.outline, RoundedCornerShape(24.dp))
                .clickable(enabled = pendingDownload == null) { selectedLanguage.value = code }
                .semantics { selected = isSelected }
                .padding(horizontal = 18.dp, vertical = 11.dp)
                .testTag("language-$code"),
            contentAlignment = Alignment.Center
        ) {
            Text(
                label,
                color = if (isSelected) colors.onAccent else colors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Adds a button per reading link, passing that link to onRead, and then an A–Z button when an A–Z
 * id is given.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.KeyFactLinks(
    viewModel: BibleViewModel,
    readings: List<ReadingLink>,
    onRead: (ReadingLink) -> Unit,
    azId: String
) {
    for (reading in readings) {
        TextButton(
            onClick = { onRead(reading) },
            modifier = Modifier.testTag("kfRead")
        ) {
            Text(reading.title)
        }
    }
    // An empty azId means there is no A–Z page for this fact, so the button is left out.
    if (azId.isNotEmpty()) {
        TextButton(
            onClick = { viewModel.openAz(azId) },
            modifier = Modifier.testTag("kfAz")
        ) {
            Text(tr("Bible A\u2013Z"))
        }
    }
}

/**
 * A plain function, not a composable, that captures the search state and returns a composable
 * taking the text; it can therefore be built outside composition and handed to a caller that
 * supplies the text later.
 */
fun searchResultsContent(
    query: MutableState<String>,
    scope: CoroutineScope,
    selection: MutableState<Boolean>,
    listState: LazyListState
): @Composable (String) -> Unit = { text ->
    SearchResults(query, scope, selection, listState, text)
}

/**
 * weight(1f) gives the list the column's remaining height, so surrounding items in the sheet keep
 * their own size; each entry is labelled with its toString.
 */
@Composable
fun ColumnScope.SheetDialogContent(
    viewModel: BibleViewModel,
    entries: List<*>,
    onDismiss: () -> Unit,
    colors: ColorScheme
) {
    LazyColumn(modifier = Modifier.weight(1f)) {
        items(entries) { entry ->
            Text(
                entry.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The reference is opened before onDismiss runs, so the request reaches
                        // the view model even if dismissing removes this content.
                        viewModel.openReference(entry)
                        onDismiss()
                    }
                    .padding(vertical = 12.dp),
                color = colors.onSurface
            )
        }
    }
}

/**
 * Header with back button, name and kind, then summary, modern place name, alternative name, name
 * meaning, family tree button, photo and map for places, linked text, relation name buttons and
 * finally the verse count.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.PersonPlaceContent(
    viewModel: BibleViewModel,
    entry: AzEntry,
    verses: List<*>,
    selectedLink: MutableState<String?>
) {
    val isPlace = entry.isPlace
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { viewModel.closeAzEntry() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(displayName(entry, viewModel.context), style = MaterialTheme.typography.titleLarge)
            // Joins the localized Place or Person word with entry.kind using a middle dot; a blank
            // kind is filtered out, so the line reads "Place" rather than "Place · ".
            val kind = listOf(if (isPlace) tr("Place") else tr("Person"), entry.kind)
                .filter { !it.isBlank() }
                .joinToString(" \u00b7 ")
            Text(
                kind,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    if (!entry.summary.isBlank()) {
        Text(
            entry.summary,
            modifier = Modifier.padding(vertical = 4.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }
    // Keyed on entry.id, so the lookup runs again only when a different entry is shown, not on
    // every recomposition.
    val placeToday = remember(entry.id) { PlaceNames.today(entry, viewModel.context) }
    if (placeToday != null) {
        Text(
            placeToday,
            modifier = Modifier.padding(bottom = 4.dp).testTag("placeToday"),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    val context = viewModel.context
    // The names table is loaded through PlaceNames.cache only on first use; the result is null for
    // people, for keys missing from the table, or when fewer than two names are listed.
    val otherNames = remember(entry.id) {
        if (isPlace) {
            // Second listed name of the place, if any
            PlaceNames.cache.get { loadPlaceNames(context) }[entry.key]?.getOrNull(1)
        } else {
            null
        }
    }
    if (otherNames != null) {
        Text(
            otherNames,
            modifier = Modifier.padding(bottom = 4.dp).testTag("placeOthers"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
    // Looked up by entry.name but cached per entry.id; nothing is drawn when no meaning is found.
    val meaning = remember(entry.id) { NameMeanings.meaning(context, entry.name) }
    if (meaning != null) {
        Text(
            meaning,
            modifier = Modifier.padding(bottom = 4.dp).testTag("nameMeaning"),
            fontStyle = FontStyle.Italic,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    val children = entry.children
    val parents = entry.parents
    // Each pair holds a label and the unparsed relation string; parsing happens later in both the
    // family tree check and the relation loop.
    val relations = if (isPlace) {
        listOf(
            tr("Founded by") to parents,
            tr("People who lived there") to children
        )
    } else {
        listOf(
            tr("Parents") to parents,
            tr("Brothers and sisters") to entry.siblings,
            tr("Married to") to entry.spouses,
            tr("Children") to children
        )
    }
    // The family tree button appears only for people with at least one parsed name in any
    // relation; a person whose relation strings are all empty gets no button.
    if (!isPlace && relations.any { parseNames(it.second).isNotEmpty() }) {
        TextButton(
            onClick = { viewModel.openFamilyTree(entry) },
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Text(tr("Family tree"))
        }
    }
    // The photo needs a place with a non-null photo, while the map is drawn for every place.
    if (isPlace && entry.photo != null) {
        PlacePhoto(viewModel, entry, Modifier.padding(vertical = 8.dp))
    }
    if (isPlace) {
        PlaceMap(viewModel, entry)
    }
    // For text "a [[b]] c" the match covers 2..6; characters 0 to 2 go through appendLinkedBooks,
    // position becomes 7 because range.last is inclusive, "[[b]]" is copied, and the tail from 7
    // to 9 is handled after the loop.
    val linkedText = remember(entry.id) {
        val books = viewModel.library.books
        val text = entry.text
        val builder = StringBuilder()
        var position = 0
        // [[...]] spans are copied verbatim; the text between them gets book names linked
        for (range in Regex("\\[\\[[^]]*]]").findAll(text).map { it.range }.toList()) {
            appendLinkedBooks(text, books, builder, position, range.first)
            position = range.last + 1
            builder.append(text, range.first, position)
        }
        appendLinkedBooks(text, books, builder, position, text.length)
        builder.toString()
    }
    // Remembered without keys, so LinkedText receives the same lambda on every recomposition; it
    // only records the tapped link for the caller.
    val onLinkClick = remember { { link: String -> selectedLink.value = link } }
    LinkedText(
        linkedText,
        onLinkClick,
        viewModel = viewModel,
        origin = LinkOrigin(-4, entry.id.toInt(), 0)
    )
    // Relations with no parsed names are skipped entirely, heading included.
    for ((label, value) in relations) {
        val names = parseNames(value)
        if (names.isEmpty()) continue
        Text(
            label,
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleSmall
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            names.forEach { name ->
                TextButton(onClick = { viewModel.openAzByName(name) }) {
                    Text(name)
                }
            }
        }
    }
    // verses.size picks the singular or plural form and also fills {0}; zero verses uses whichever
    // form trPlural returns for zero.
    Text(
        trPlural(verses.size, "Mentioned in {0} verse", "Mentioned in {0} verses", verses.size),
        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Lists every translation known to the view model; translations already active are disabled, and a
 * click closes the menu, appends to selected and then calls onSelect.
 */
@Composable
fun ColumnScope.TranslationMenuItems(
    viewModel: BibleViewModel,
    selected: ArrayList<Translation>,
    menuExpanded: MutableState<Boolean>,
    onSelect: (Translation) -> Unit
) {
    for (translation in viewModel.translations) {
        DropdownMenuItem(
            text = { Text(translation.name) },
            onClick = {
                menuExpanded.value = false
                selected.add(translation)
                onSelect(translation)
            },
            enabled = !translation.isActive
        )
    }
}

/**
 * Header row that toggles the compare section; the outer top padding sits outside the click area
 * while the vertical padding after clickable lies inside it.
 */
@Composable
fun LazyItemScope.StudyCompareHeader(
    listState: LazyListState,
    expanded: MutableState<Boolean>,
    scope: CoroutineScope,
    colors: ColorScheme
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clickable {
                expanded.value = !expanded.value
                // After the toggle, scrolling to the current first visible index snaps that item's
                // top to the viewport edge, so the list does not show a partial item once the
                // section changes size.
                scope.launch { listState.animateScrollToItem(listState.firstVisibleItemIndex) }
            }
            .padding(vertical = 10.dp)
            .testTag("studyCompare"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            tr("Compare versions"),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall
        )
        Icon(
            if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null,
            tint = colors.onSurfaceVariant
        )
    }
}

/**
 * Settings goes straight to the view model; Go to, Bookmarks and About set openDialog to 1, 2 and
 * 3, and the caller decides which dialog each value shows.
 */
@Composable
fun ColumnScope.ReaderMenuItems(
    viewModel: BibleViewModel,
    menuExpanded: MutableState<Boolean>,
    openDialog: MutableState<Int>,
    onModeSelected: (DisplayMode) -> Unit
) {
    DropdownMenuItem(
        text = { Text(tr("Settings")) },
        onClick = {
            menuExpanded.value = false
            viewModel.openSettings()
        }
    )
    DropdownMenuItem(
        text = { Text(tr("Go to")) },
        onClick = {
            menuExpanded.value = false
            openDialog.value = 1
        }
    )
    DropdownMenuItem(
        text = { Text(tr("Bookmarks")) },
        onClick = {
            menuExpanded.value = false
            openDialog.value = 2
        }
    )
    DropdownMenuItem(
        text = { Text(tr("About")) },
        onClick = {
            menuExpanded.value = false
            openDialog.value = 3
        }
    )
    HorizontalDivider()
    // One item per DisplayMode in declaration order; onModeSelected runs before the menu closes.
    for (mode in DisplayMode.entries) {
        DropdownMenuItem(
            text = { Text(mode.label) },
            onClick = {
                onModeSelected(mode)
                menuExpanded.value = false
            }
        )
    }
}

/**
 * Shows up to two buttons, one for an A–Z entry and one for a dictionary entry; each opens its
 * target and then dismisses, and a null argument leaves its button out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.AzLinksRow(
    viewModel: BibleViewModel,
    entry: AzEntry?,
    dictionaryEntry: DictionaryEntry?,
    onDismiss: () -> Unit
) {
    if (entry != null) {
        TextButton(
            onClick = {
                viewModel.openAzEntry(entry)
                onDismiss()
            }
        ) {
            Text(entry.name)
        }
    }
    if (dictionaryEntry != null) {
        TextButton(
            onClick = {
                viewModel.openDictionary(dictionaryEntry)
                onDismiss()
            }
        ) {
            Text(dictionaryEntry.title)
        }
    }
}
