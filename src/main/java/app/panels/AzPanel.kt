/*
 * Draws the Bible A–Z panel and the family trees panel in Compose. AzPanel picks one page from the
 * view model's states: an opened article or Nave's topic, a chosen person or place, an entry of
 * several parts, or else the filterable A–Z list. Each page loads its data with produceState on
 * Dispatchers.IO, so it first draws empty or nothing and redraws once loading ends. Back arrows
 * clear the state that opened a page, and the next composition falls back to the page beneath.
 * FamilyTreePanel shows one person's parents, spouses and children as coloured rows, with a card
 * and the timeline below.
 */
package app.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.bible.AzEntry
import app.bible.AzItem
import app.bible.SmartGroup
import app.bible.StudyEntry
import app.bible.TagFilter
import app.bible.BibleTopic
import app.ui2.AidDialog
import app.bible.ui.BibleComposables
import app.bible.NameMeanings
import app.bible.PersonSummary
import app.bible.parseNames
import app.ui2.BibleViewModel
import app.ui2.OpenLinkAction
import app.ui2.ReferenceSectionContent
import app.ui2.referenceCallback
import app.ui2.showGenealogyCard
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Bible A–Z panel: its entries A to Z (people, places, dictionary articles and Nave's topics,
 * those of one title together), with a filter by kind; or the entry chosen
 * ([BibleViewModel.selectedEntryId] for a person or place, [BibleViewModel.azPage] for an entry of
 * several parts), under the dictionary article or Nave's topic opened from it ([BibleViewModel.azReference]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AzPanel(viewModel: BibleViewModel) {
    val reference = viewModel.azReference.value
    val id = viewModel.selectedEntryId.value
    val key = viewModel.azPage.value
    // The order matters. A reference wins over an entry page, so clearing azReference shows that
    // entry page again. While both selectedEntryId and azPage are set, the person or place shows.
    when {
        reference != null -> return AzReferencePage(viewModel, reference.first, reference.second)
        id != null -> return AzEntryPage(viewModel, id)
        key != null -> return AzItemPage(viewModel, key)
    }
    // Because the early returns above skip this call, leaving for a page and coming back reloads
    // the index; until it loads, the list is empty.
    val index = produceState(emptyList<AzItem>()) { value = withContext(Dispatchers.IO) { viewModel.azIndex() } }.value
    val filter = viewModel.tagFilter.value
    // This is the study aid shown in a dialog. openItem sets it for an entry made only of aids,
    // and dismissing the dialog clears it.
    var aid by remember { mutableStateOf<BibleTopic?>(null) }
    aid?.let { AidDialog(viewModel, it) { aid = null } }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("azList")) {
        item {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A filter gets a chip only when at least one entry of the index carries it, so no
                // chips show while the index loads.
                for (tag in TagFilter.entries.filter { t -> index.any { t in it.topics() } }) {
                    // Picking the filter that is on turns filtering off.
                    FilterChip(
                        selected = tag == filter,
                        onClick = { viewModel.tagFilter.value = if (tag != filter) tag else null },
                        label = { Text(tag.label()) },
                        modifier = Modifier.testTag("azFilter:" + tag.name.lowercase()),
                    )
                }
            }
            // The heading puts the label of the filter that is on in place of {0}.
            Text(if (filter == null) tr("A to Z") else tr("{0}, A to Z", filter.label()), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
        }
        // Rows are keyed by the entry's key, so they keep their identity as the filter changes the
        // list.
        items(index.filter { filter == null || filter in it.topics() }, key = { it.key }) { item ->
            Column(Modifier.fillMaxWidth().clickable { openItem(viewModel, item) { aid = it } }.padding(vertical = 10.dp).testTag("azItem:" + item.key)) {
                Text(item.title, style = MaterialTheme.typography.titleSmall)
                // The line under the title lists each kind the entry holds. One person with a
                // dictionary article gives "Person · Dictionary" plus that person's brief. Each
                // study aid adds its category's name, taken from categoriesById or else used as it
                // stands.
                val kinds = buildList {
                    if (item.names.any { !it.place }) add(tr("Person"))
                    if (item.names.any { it.place }) add(tr("Place"))
                    if (item.dictionary.isNotEmpty()) add(tr("Dictionary"))
                    if (item.topics.isNotEmpty()) add(tr("Nave's"))
                    item.items.forEach { add(tr(BibleTopic.categoriesById[it.category] ?: it.category)) }
                    item.names.singleOrNull()?.brief?.let(::add)
                }
                // Blank parts, such as an empty brief, are dropped before the parts are joined
                // with a middle dot.
                Text(
                    kinds.filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Opens an entry of the list: a lone person or place or a lone article straight away, an entry of study aids alone its first aid ([showAid]), else the entry's page. */
private fun openItem(viewModel: BibleViewModel, item: AzItem, showAid: (BibleTopic) -> Unit) {
    // singleOrNull gives null both for no names and for two or more, so a title shared by several
    // people goes to the entry page.
    val name = item.names.singleOrNull()
    when {
        name != null -> OpenLinkAction(viewModel, name, 1)()
        // This case is reached only with no names. With no articles or topics either, the entry
        // holds only study aids, and the first one opens in the dialog.
        item.names.isEmpty() && item.dictionary.isEmpty() && item.topics.isEmpty() -> showAid(item.items.first())
        // With exactly one article or topic, kind 0 marks a dictionary article and kind 1 a Nave's
        // topic, numbered as referenceCards numbers them.
        item.names.isEmpty() && item.dictionary.size + item.topics.size == 1 ->
            referenceCallback(viewModel, item.dictionary.firstOrNull() ?: item.topics.first(), if (item.dictionary.isEmpty()) 1 else 0)()
        else -> viewModel.openAz(item.key)
    }
}

/** The previews of [item]'s dictionary articles ("d" and the id) and Nave's topics ("t" and the id), read from the disk. */
@Composable
private fun referenceTexts(viewModel: BibleViewModel, item: AzItem?): State<Map<String, String>> = produceState(emptyMap(), item?.key) {
    // With no item yet the map stays empty. Keying on the item's key reloads the previews when
    // another entry is shown.
    if (item == null) return@produceState
    value = withContext(Dispatchers.IO) {
        val dictionary = viewModel.dictionary()
        // The prefixes keep an article and a topic with the same id apart: article 12 is "d12" and
        // topic 12 is "t12". An entry not found gives an empty preview.
        item.dictionary.associate { "d$it" to (dictionary.findEntry("dictionary", "id", it.toString())?.body ?: "") } +
            item.topics.associate { "t$it" to (dictionary.findEntry("topics", "id", it.toString())?.body ?: "") }
    }
}

/** The cards of [item]'s dictionary articles and Nave's topics, as ReferenceSectionContent draws them. */
private fun LazyListScope.referenceCards(viewModel: BibleViewModel, item: AzItem?, texts: State<Map<String, String>>) {
    if (item == null) return
    // Kind 0 lists the dictionary ids and kind 1 the Nave's ids. Each row is drawn by
    // ReferenceSectionContent, called with the item scope and the row's index.
    for ((kind, ids) in listOf(0 to ArrayList(item.dictionary), 1 to ArrayList(item.topics))) {
        items(ids.size) { index -> ReferenceSectionContent(kind, viewModel, texts, ids)(this, index) }
    }
}

/** An A–Z entry of several parts: its people and places, each opening its own entry, then its dictionary articles and Nave's topics. */
@Composable
private fun AzItemPage(viewModel: BibleViewModel, key: String) {
    // Finds the entry by key in a fresh azIndex call. The result is null until loaded, or when no
    // entry has that key, and the page then shows only the header.
    val item = produceState<AzItem?>(null, key) { value = withContext(Dispatchers.IO) { viewModel.azIndex().firstOrNull { it.key == key } } }.value
    val texts = referenceTexts(viewModel, item)
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("azPage")) {
        // The back arrow clears azPage; this page has no source line.
        item { AzHeader(viewModel.azPage, item?.title ?: "", "") }
        val names = item?.names.orEmpty()
        // The count line shows only when the title names more than one person or place.
        if (names.size > 1) {
            item {
                // As SectionItemRenderer heads the names of one title.
                val people = names.count { !it.place }
                // For example, 3 people and 1 place give "3 people and 1 place called" and the
                // title, each part singular or plural by its own count.
                val places = names.size - people
                Text(
                    when {
                        // names is non-empty only when item is non-null, so the !! holds in each
                        // branch.
                        places == 0 -> trPlural(people, "{0} person called {1}", "{0} people called {1}", people, item!!.title)
                        people == 0 -> trPlural(places, "{0} place called {1}", "{0} places called {1}", places, item!!.title)
                        else -> tr(
                            "{0} and {1} called {2}",
                            trPlural(people, "{0} person", "{0} people", people),
                            trPlural(places, "{0} place", "{0} places", places),
                            item!!.title,
                        )
                    },
                    Modifier.padding(vertical = 4.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        items(names) { name ->
            // As IndexItemContent shows a name of the A–Z.
            val body = name.brief.ifBlank { tr("{0} verses", name.refs) }
            // Tapping runs OpenLinkAction with kind 1, as openItem does for a lone name.
            BibleComposables.ClickableCard(if (name.place) tr("Place") else tr("Person"), body, "azName", OpenLinkAction(viewModel, name, 1))
        }
        referenceCards(viewModel, item, texts)
    }
}

/** The back arrow, which clears [state], and a page's title and source line. */
@Composable
private fun <T> AzHeader(state: MutableState<T?>, title: String, source: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Clearing the state is what closes the page; AzPanel then shows the next page whose state
        // is still set.
        IconButton(onClick = { state.value = null }, modifier = Modifier.testTag("azBack")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back"))
        }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            if (source.isNotEmpty()) Text(source, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A dictionary article (kind 0): its text; or a Nave's topic (kind 1): what it covers, then its
 * sections, each with its verses, which open in the reader.
 */
@Composable
private fun AzReferencePage(viewModel: BibleViewModel, kind: Int, id: Long) {
    // Loads the entry, the Nave's sections (only for kind 1) and the text of every verse in them
    // in the current translation, in one IO pass keyed on kind and id. Nothing is drawn until that
    // pass ends.
    val loaded = produceState<Triple<StudyEntry?, List<SmartGroup>, Map<Int, String>>?>(null, kind, id) {
        value = withContext(Dispatchers.IO) {
            val entry = viewModel.dictionary().findEntry(if (kind == 0) "dictionary" else "topics", "id", id.toString())
            val sections = if (kind == 1) viewModel.searchIndex().getNaveSections(id) else emptyList()
            // For an article the sections are empty, so lookup gets an empty set.
            Triple(entry, sections, viewModel.bibleText(viewModel.currentTranslation()).lookup(sections.flatMap { it.ids }.toSet()))
        }
    }.value ?: return
    val (entry, sections, texts) = loaded
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag(if (kind == 0) "azArticle" else "azNave")) {
        item {
            // The back arrow clears azReference. A missing entry shows a placeholder title, but
            // its sections are still listed.
            AzHeader(viewModel.azReference, entry?.title ?: tr("Nothing to show here yet."), if (kind == 0) tr("Easton's Bible Dictionary") else tr("Nave's Topical Bible"))
            if (entry != null) Text(entry.body, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
        for (section in sections) {
            item { Text(section.label, Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall) }
            // Verse ids are book * 1000000 + chapter * 1000 + verse, so 43003016 opens book 43,
            // chapter 3, verse 16.
            items(section.ids) { verse ->
                Column(
                    Modifier.fillMaxWidth().clickable { viewModel.openVerse(verse / 1000000, verse / 1000 % 1000, verse % 1000) }
                        .padding(vertical = 6.dp).testTag("naveVerse:$verse"),
                ) {
                    // A verse with no text from lookup shows only its label.
                    Text(viewModel.verseRangeLabel(verse, verse), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                    texts[verse]?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                }
            }
        }
    }
}

/** An A–Z entry as PersonPlaceContent.kt lays it out: name, kind, summary, meaning, family, article, verses. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AzEntryPage(viewModel: BibleViewModel, id: Long) {
    // Loads the entry, its verse ids and the A–Z item that lists this id among its names, so that
    // item's articles and topics can follow the verses.
    val loaded = produceState<Triple<AzEntry?, List<Int>, AzItem?>?>(null, id) {
        value = withContext(Dispatchers.IO) { Triple(viewModel.azEntry(id), viewModel.azVerses(id), viewModel.azIndex().firstOrNull { it.names.any { n -> n.id == id } }) }
    }.value ?: return
    val (entry, verses, item) = loaded
    val texts = referenceTexts(viewModel, item)
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("azEntry")) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike the other pages, this back arrow goes through closeAzEntry rather than
                // clearing a state itself.
                IconButton(onClick = { viewModel.closeAzEntry() }, modifier = Modifier.testTag("azBack")) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back"))
                }
                Column(Modifier.weight(1f)) {
                    Text(entry?.name ?: tr("Nothing to show here yet."), style = MaterialTheme.typography.titleLarge)
                    if (entry != null) {
                        Text(
                            listOf(if (entry.isPlace) tr("Place") else tr("Person"), entry.kind).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
        // With no entry, only the header and its placeholder title are shown.
        if (entry == null) return@LazyColumn
        item {
            Column {
                if (entry.summary.isNotBlank()) {
                    Text(entry.summary, Modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
                }
                // Keyed on the entry id, so the meaning is looked up once per entry and not on
                // every recomposition.
                val meaning = remember(entry.id) { NameMeanings.meaning(viewModel.context, entry.name) }
                if (meaning != null) {
                    Text(meaning, Modifier.padding(bottom = 4.dp).testTag("nameMeaning"), fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodyMedium)
                }
                // For a place, parents and children are its founders and the people who lived there.
                val relations = if (entry.isPlace) {
                    listOf(tr("Founded by") to entry.parents, tr("People who lived there") to entry.children)
                } else {
                    listOf(
                        tr("Parents") to entry.parents,
                        tr("Brothers and sisters") to entry.siblings,
                        tr("Married to") to entry.spouses,
                        tr("Children") to entry.children,
                    )
                }
                // The family tree button shows only for a person with at least one relation from
                // which parseNames finds a name.
                if (!entry.isPlace && relations.any { parseNames(it.second).isNotEmpty() }) {
                    TextButton(onClick = { viewModel.openFamilyTree(entry) }, modifier = Modifier.padding(bottom = 8.dp).testTag("familyTree")) {
                        Text(tr("Family tree"))
                    }
                }
                if (entry.text.isNotBlank()) Text(entry.text, style = MaterialTheme.typography.bodyMedium)
                for ((label, value) in relations) {
                    // A relation with no parsed names gets no heading.
                    val names = parseNames(value)
                    if (names.isEmpty()) continue
                    Text(label, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Each relation opens by its name through openAzByName, not by an id.
                        names.forEach { name -> TextButton(onClick = { viewModel.openAzByName(name) }) { Text(name) } }
                    }
                }
                // One verse reads "Mentioned in 1 verse"; 0 or 5 verses use the plural form.
                Text(
                    trPlural(verses.size, "Mentioned in {0} verse", "Mentioned in {0} verses", verses.size),
                    Modifier.padding(top = 12.dp, bottom = 4.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        items(verses) { verse ->
            TextButton(onClick = { viewModel.openVerse(verse / 1000000, verse / 1000 % 1000, verse % 1000) }) {
                Text(viewModel.verseRangeLabel(verse, verse))
            }
        }
        // This name's articles and topics follow its verses; with no matching item, none are
        // drawn.
        referenceCards(viewModel, item, texts)
    }
}

/**
 * The family trees panel: the family of one person of the genealogy, drawn as in the family tree
 * sheet (ScreenRenderer.kt), with the card of the one tapped. Until a person is chosen it starts from
 * the people of the chapter being read, else Abraham, as the timeline does.
 */
@Composable
fun FamilyTreePanel(viewModel: BibleViewModel) {
    val genealogy = viewModel.genealogy
    // This is the tab being read; it is null when the active index has no tab.
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex())
    @Suppress("UNCHECKED_CAST")
    val here = tab?.let { genealogy.byChapter[it.book.intValue * 1000 + it.chapter.intValue] as List<PersonSummary>? }.orEmpty()
    // The fallbacks go in order: the person chosen before, the chapter's person first by name, a
    // person named Abraham, then any person. The result is null only when the genealogy holds no
    // one.
    val person = viewModel.familyPerson.value
        ?: here.minByOrNull { it.name }
        ?: genealogy.byId.values.firstOrNull { it.name == "Abraham" }
        ?: genealogy.byId.values.firstOrNull()
    if (person == null) {
        Text(tr("No people found."), Modifier.padding(16.dp))
        return
    }
    // Tapping a box re-centres the tree on that person and opens their card.
    val showFamily = { it: PersonSummary ->
        viewModel.familyPerson.value = it
        viewModel.familyCard.value = it
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(tr("Family of {0}", person.name), style = MaterialTheme.typography.titleMedium)
        Text(tr("Tap anyone to see their family."), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
        // Unknown parents, and ids missing from byId, are dropped; with none left, FamilyRow draws
        // nothing.
        val parents = listOfNotNull(person.fatherId, person.motherId).mapNotNull { genealogy.byId[it] }
        FamilyRow(parents, BLUE, showFamily)
        // The person comes first, in gold, followed by their spouses in pink.
        FamilyRow(listOf(person) + person.spouseIds.mapNotNull { genealogy.byId[it] }, PINK, showFamily, first = GOLD)
        FamilyRow(genealogy.childrenById[person.personId].orEmpty(), BLUE, showFamily)
        // The legend names the three colours used by the rows above.
        Text(tr("Gold: the person \u00b7 Pink: married to \u00b7 Blue: family"), style = MaterialTheme.typography.bodySmall)
        val card = viewModel.familyCard.value
        if (card != null) {
            // onPerson moves only the card to another person, onOther re-centres the tree, and
            // onClose hides the card.
            showGenealogyCard(
                viewModel, genealogy, card, Modifier.padding(top = 8.dp),
                onPerson = { viewModel.familyCard.value = it },
                onVerse = { viewModel.openVerse(it / 1000000, it / 1000 % 1000, it % 1000) },
                onClose = { viewModel.familyCard.value = null },
                onOther = { viewModel.familyPerson.value = it },
            )
        }
        // The timeline (ActionRunner's "timeline" opens this panel): eras, empires, rulers, prophets and the family's lives.
        app.ui2.SketchCards.showLoadingPanel(viewModel, Modifier.fillMaxWidth().height(420.dp))
    }
}

/**
 * These are the box colours named in the legend: gold for the person, pink for spouses, blue for
 * parents and children.
 */
private val GOLD = Color(0xFFF2D27A)
private val PINK = Color(0xFFF4C2D7)
private val BLUE = Color(0xFFBFD7F2)

/** One generation of the tree: a box per person, the [first] in its own colour. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FamilyRow(people: List<PersonSummary>, color: Color, onClick: (PersonSummary) -> Unit, first: Color = color) {
    // An empty generation draws no row, so a person with no known parents starts at their own row.
    if (people.isEmpty()) return
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), modifier = Modifier.fillMaxWidth()) {
        people.forEachIndexed { index, person ->
            Box(
                Modifier.clip(RoundedCornerShape(8.dp)).background(if (index == 0) first else color)
                    .clickable { onClick(person) }.padding(horizontal = 14.dp, vertical = 8.dp).testTag("familyNode"),
            ) {
                // The text colour is fixed and dark, like the fixed light box colours, rather than
                // taken from the theme.
                Text(person.name, color = Color(0xFF1C1B1F), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
