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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.bible.AzEntry
import app.bible.AzName
import app.bible.NameMeanings
import app.bible.PersonSummary
import app.bible.parseNames
import app.ui2.BibleViewModel
import app.ui2.LambdaAction0
import app.ui2.showGenealogyCard
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Bible A–Z panel: its people and places, or the entry chosen ([BibleViewModel.selectedEntryId]). */
@Composable
fun AzPanel(viewModel: BibleViewModel) {
    val id = viewModel.selectedEntryId.value
    if (id != null) {
        AzEntryPage(viewModel, id)
        return
    }
    val names = produceState(emptyList<AzName>()) { value = withContext(Dispatchers.IO) { viewModel.azNames("") } }.value
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("azList")) {
        items(names, key = { it.id }) { name ->
            val open = remember(name) { LambdaAction0(viewModel, name, 1) }
            Column(Modifier.fillMaxWidth().clickable(onClick = open).padding(vertical = 10.dp).testTag("azName")) {
                Text(name.name, style = MaterialTheme.typography.titleSmall)
                Text(
                    listOf(if (name.place) tr("Place") else tr("Person"), name.brief).filter { it.isNotBlank() }.joinToString(" \u00b7 "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** An A–Z entry as PersonPlaceContent.kt lays it out: name, kind, summary, meaning, family, article, verses. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AzEntryPage(viewModel: BibleViewModel, id: Long) {
    val loaded = produceState<Pair<AzEntry?, List<Int>>?>(null, id) {
        value = withContext(Dispatchers.IO) { viewModel.azEntry(id) to viewModel.azVerses(id) }
    }.value ?: return
    val (entry, verses) = loaded
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("azEntry")) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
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
        if (entry == null) return@LazyColumn
        item {
            Column {
                if (entry.summary.isNotBlank()) {
                    Text(entry.summary, Modifier.padding(vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
                }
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
                if (!entry.isPlace && relations.any { parseNames(it.second).isNotEmpty() }) {
                    TextButton(onClick = { viewModel.openFamilyTree(entry) }, modifier = Modifier.padding(bottom = 8.dp).testTag("familyTree")) {
                        Text(tr("Family tree"))
                    }
                }
                if (entry.text.isNotBlank()) Text(entry.text, style = MaterialTheme.typography.bodyMedium)
                for ((label, value) in relations) {
                    val names = parseNames(value)
                    if (names.isEmpty()) continue
                    Text(label, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        names.forEach { name -> TextButton(onClick = { viewModel.openAzByName(name) }) { Text(name) } }
                    }
                }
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
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex())
    @Suppress("UNCHECKED_CAST")
    val here = tab?.let { genealogy.byChapter[it.book.intValue * 1000 + it.chapter.intValue] as List<PersonSummary>? }.orEmpty()
    val person = viewModel.familyPerson.value
        ?: here.minByOrNull { it.name }
        ?: genealogy.byId.values.firstOrNull { it.name == "Abraham" }
        ?: genealogy.byId.values.firstOrNull()
    if (person == null) {
        Text(tr("No people found."), Modifier.padding(16.dp))
        return
    }
    val showFamily = { it: PersonSummary ->
        viewModel.familyPerson.value = it
        viewModel.familyCard.value = it
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(tr("Family of {0}", person.name), style = MaterialTheme.typography.titleMedium)
        Text(tr("Tap anyone to see their family."), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
        val parents = listOfNotNull(person.fatherId, person.motherId).mapNotNull { genealogy.byId[it] }
        FamilyRow(parents, BLUE, showFamily)
        FamilyRow(listOf(person) + person.spouseIds.mapNotNull { genealogy.byId[it] }, PINK, showFamily, first = GOLD)
        FamilyRow(genealogy.childrenById[person.personId].orEmpty(), BLUE, showFamily)
        Text(tr("Gold: the person \u00b7 Pink: married to \u00b7 Blue: family"), style = MaterialTheme.typography.bodySmall)
        val card = viewModel.familyCard.value
        if (card != null) {
            showGenealogyCard(
                viewModel, genealogy, card, Modifier.padding(top = 8.dp),
                onPerson = { viewModel.familyCard.value = it },
                onVerse = { viewModel.openVerse(it / 1000000, it / 1000 % 1000, it % 1000) },
                onClose = { viewModel.familyCard.value = null },
                onOther = { viewModel.familyPerson.value = it },
            )
        }
    }
}

private val GOLD = Color(0xFFF2D27A)
private val PINK = Color(0xFFF4C2D7)
private val BLUE = Color(0xFFBFD7F2)

/** One generation of the tree: a box per person, the [first] in its own colour. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FamilyRow(people: List<PersonSummary>, color: Color, onClick: (PersonSummary) -> Unit, first: Color = color) {
    if (people.isEmpty()) return
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), modifier = Modifier.fillMaxWidth()) {
        people.forEachIndexed { index, person ->
            Box(
                Modifier.clip(RoundedCornerShape(8.dp)).background(if (index == 0) first else color)
                    .clickable { onClick(person) }.padding(horizontal = 14.dp, vertical = 8.dp).testTag("familyNode"),
            ) {
                Text(person.name, color = Color(0xFF1C1B1F), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
