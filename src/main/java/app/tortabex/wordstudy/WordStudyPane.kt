/*
 * Shows a Hebrew or Greek word study, or the original words of a verse from which a study can be
 * started. `WordStudyPane` chooses between three states: the study on top of the view model's
 * trail, the words of the verse chosen for its original text, or a hint. `rememberWordStudyState`
 * loads each part of the top study on the IO dispatcher into its own `MutableState`. It then
 * bundles those states into a `WordStudyState`, so finished loads redraw their readers without the
 * bundle being rebuilt. `wordStudyItems` lays the state out as the word's details, the use count
 * with a book filter, one row per visible use, and a footer. Tapping a word or a related word
 * pushes a new study onto the trail, which makes it the one shown.
 */
package app.tortabex.wordstudy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.AzName
import app.bible.LexEntry
import app.bible.OriginalWord
import app.bible.model.VerseRef
import app.ui2.BibleViewModel
import app.ui2.StrongNameLookup
import app.ui2.WordStudy
import app.ui2.WordStudyLoader
import app.ui2.WordStudyState
import app.ui2.loadRelatedWords
import app.words.OriginalWords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural

// The word study's pieces of the left-out WordStudyUi.kt, over this version's WordStudy and WordStudyState.

/** A verse where a word stands: its [text], with the [ranges] of the words that render it. */
data class VerseUse(val verseId: Int, val text: String, val ranges: List<IntRange>)

/** The Study panel: the word study on top of [BibleViewModel.wordStudies], else the words of the verse its Hebrew or Greek button chose. */
@Composable
fun WordStudyPane(vm: BibleViewModel, modifier: Modifier) {
    /**
     * The trail is a snapshot list, so any push or clear recomposes this pane into the matching
     * branch.
     */
    Column(modifier.testTag("wordStudyPane")) {
        val trail = vm.wordStudies
        val verse = vm.originalVerse.value
        // A study on the trail takes precedence over a chosen verse.
        if (trail.isNotEmpty()) {
            val s = rememberWordStudyState(vm, trail)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When `trailPage` is null, the button empties the trail, and the next composition
                // falls through to the verse branch.
                val back = s.trailPage
                // A step back through the trail, or from the first study back to the verse's words.
                IconButton(onClick = { if (back != null) back.invoke() else trail.clear() }, modifier = Modifier.testTag("wordStudyBack")) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back"))
                }
                Text(s.title, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
            }
            // Weighted so that the list fills the height left under the header row.
            LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                wordStudyItems(vm, s)
            }
        } else if (verse != null) {
            // The verse's id, encoded as book * 1000000 + chapter * 1000 + verse.
            val id = verse.id
            // `produceState` keeps its value across a change of id, so the previous verse's words
            // stay shown until the new list arrives.
            val words by produceState<List<OriginalWord>?>(null, id) {
                value = withContext(Dispatchers.IO) { WordStudyLoader(vm, id).load() }
            }
            Text(vm.verseRangeLabel(id, id), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            val list = words
            // Nothing shows while the words load.
            if (list != null && list.isEmpty()) {
                // Shown only for a finished load that found no words, not while loading.
                Text(tr("No Hebrew or Greek text for this verse."), Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else if (list != null) {
                Box(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // A tapped word starts a study at this verse, for its Strong's number, in the
                    // current translation and with the word's own text.
                    OriginalWords.WordList(vm, list, -1) { word ->
                        vm.pushWordStudy(WordStudy(id, word.strong, vm.currentTranslation(), word.word))
                    }
                }
            }
        } else {
            // Shown when there is neither a study nor a chosen verse.
            Text(
                tr("Tap a word in the Bible, or a Hebrew or Greek word, and its word study shows here."),
                Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** What the study on top of [trail] shows, each part loaded off the main thread and loaded again when the study on top changes. */
@Composable
fun rememberWordStudyState(vm: BibleViewModel, trail: SnapshotStateList<WordStudy>): WordStudyState {
    // `last()` throws on an empty list, so this is only called when the trail holds at least one
    // study, as `WordStudyPane` ensures.
    val current = trail.last()
    // Each part is keyed on the top study: when another study comes on top, every part goes back
    // to its initial value and loads again.
    val entry = loaded<LexEntry?>(current, null) { vm.dictionary().lexiconEntry(current.strong) }
    val uses = loaded<List<VerseUse>?>(current, null) { vm.findUses(current.strong, current.version) }
    // Starts as an empty list rather than null, so the chart can't tell "not loaded yet" from "no
    // renderings"; either way it shows nothing.
    val renderings = loaded(current, emptyList()) { vm.renderings(current.strong) }
    val family = loaded<List<Pair<LexEntry, String>>?>(current, null) { loadRelatedWords(vm, current.strong) }
    // The A–Z's person or place behind a name's Strong's number, the one the study's verse names first.
    val person = loaded<AzName?>(current, null) { StrongNameLookup(vm, current.strong, VerseRef(current.verseId / 1000000, current.verseId / 1000 % 1000, current.verseId % 1000)).run() }
    // Nothing here reads an article of its own: the person's A–Z entry holds it.
    val article = remember(current) { mutableStateOf<Any?>(null) }
    // The book filter resets, and every use shows, whenever another study comes on top.
    val onlyBook = remember(current) { mutableStateOf<Int?>(null) }
    // Nothing in this document sets this to false, so uses show by default.
    val showUses = remember(current) { mutableStateOf(true) }
    // The keys other than `current` are `MutableState` objects that stay the same for a given
    // study, so in practice the bundle is rebuilt only when the top study changes.
    return remember(current, entry, uses, renderings, family, person) {
        WordStudyState(trail.first(), trail, entry, uses, renderings, family, person, article, onlyBook, showUses)
    }
}

/**
 * Remembers one state per study, and runs `load` on the IO dispatcher in an effect with the same
 * key. When the key changes, the old effect is cancelled, and `withContext` then throws on return
 * rather than writing the stale result.
 */
@Composable
private fun <T> loaded(key: WordStudy, initial: T, load: suspend () -> T): MutableState<T> {
    val state = remember(key) { mutableStateOf(initial) }
    LaunchedEffect(key) { state.value = withContext(Dispatchers.IO) { load() } }
    return state
}

/**
 * The casts hold because the uses state is filled with a `List<VerseUse>` and the filter state
 * holds an `Int?`.
 */
@Suppress("UNCHECKED_CAST")
private val WordStudyState.usesList get() = uses.value as List<VerseUse>?

@Suppress("UNCHECKED_CAST")
private val WordStudyState.bookFilter get() = onlyBook as MutableState<Int?>

/** The word, then its uses, each use a row of its own so that a long list scrolls lazily. */
fun LazyListScope.wordStudyItems(vm: BibleViewModel, s: WordStudyState) {
    // The fixed keys are strings and the use rows are keyed by their integer verse id, so the two
    // sets of keys never clash.
    item(key = "wordAbout") { WordAbout(vm, s) }
    item(key = "wordUses") { WordUses(vm, s) }
    if (s.showUses.value == true) {
        // Book is encoded as verseId / 1_000_000; a null filter shows every use.
        val visible = (s.usesList ?: emptyList()).filter { s.bookFilter.value == null || it.verseId / 1000000 == s.bookFilter.value }
        // A lazy column rejects duplicate keys, so each verse id must appear only once among the
        // uses.
        items(visible, key = { it.verseId }) { UseRow(vm, it) }
    }
    item(key = "wordFoot") { WordFoot(s) }
}

@Composable
fun SectionCaption(text: String) {
    Text(text, Modifier.padding(top = 12.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
}

/** The word: its lemma, transliteration, gloss and meaning, how it is translated, and the words related to it. */
@Composable
fun WordAbout(vm: BibleViewModel, s: WordStudyState) {
    // Null until the lexicon entry has loaded; until then the item shows only the loading line.
    val entry = s.entry.value as LexEntry?
    if (entry == null) {
        Text(tr("Loading\u2026"), Modifier.padding(vertical = 8.dp))
        return
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(entry.lemma, style = MaterialTheme.typography.headlineMedium)
            Text(entry.xlit, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.titleMedium)
        }
        Text(entry.gloss, Modifier.testTag("wordGloss"), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        Text(entry.def, style = MaterialTheme.typography.bodyMedium)
        Text(entry.derivation, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
        val person = s.person.value as AzName?
        if (person != null) {
            // The name's person or place opens its A–Z entry.
            SectionCaption(if (person.place) tr("The place behind this name") else tr("The person behind this name"))
            // The brief, when there is one, follows the name after an em dash; a tap opens the A–Z
            // entry by its id.
            Text(
                person.name + if (person.brief.isEmpty()) "" else " \u2014 " + person.brief,
                Modifier.fillMaxWidth().clickable { vm.openEntry(person.id) }.padding(vertical = 6.dp).testTag("wordPerson"),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        @Suppress("UNCHECKED_CAST")
        val renderings = s.renderings.value as List<Pair<String, Int>>
        // The caption and chart are left out when there are no renderings.
        if (renderings.isNotEmpty()) {
            SectionCaption(tr("Translated as"))
            RenderingsChart(renderings)
        }
        @Suppress("UNCHECKED_CAST")
        val family = s.family.value as List<Pair<LexEntry, String>>?
        if (!family.isNullOrEmpty()) {
            SectionCaption(tr("Related words"))
            // A related word's study uses the version of the study now on top, so the uses it
            // finds are in the same Bible.
            val version = (s.trail.last() as WordStudy).version
            for ((related, meaning) in family) {
                // A related word's study goes on top, with no verse or word of its own.
                Text(
                    related.lemma + "  " + related.xlit + " \u2014 " + meaning + " (" + related.id + ")",
                    Modifier.fillMaxWidth().clickable { vm.pushWordStudy(WordStudy(0, related.id, version, null)) }
                        .padding(vertical = 6.dp).testTag("relatedWord:" + related.id),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/** Bar chart of how often each rendering translates the word. */
@Composable
fun RenderingsChart(renderings: List<Pair<String, Int>>) {
    // An empty list has no largest count, and nothing is drawn.
    val largest = renderings.maxOfOrNull { it.second } ?: return
    // At least 1, so the division below never divides by zero, even when every count is 0.
    val scaleMax = if (largest < 1) 1 else largest
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.widthIn(max = 560.dp).fillMaxWidth().padding(top = 2.dp).testTag("renderings"),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        for ((label, count) in renderings) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Labels get a fixed width so that every bar starts at the same place; long labels
                // are cut to one line.
                Text(label, Modifier.width(110.dp), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                Box(Modifier.weight(1f).height(8.dp).clip(RoundedCornerShape(4.dp)).background(colors.outlineVariant.copy(alpha = 0.5f), RectangleShape)) {
                    // The bar's width is the count over the largest count. With a largest of 40, a
                    // count of 10 fills 0.25 of the track, and a count of 1 gives 0.025, which is
                    // raised to 0.04 so that a bar still shows.
                    Box(
                        Modifier.fillMaxWidth((count.toFloat() / scaleMax).coerceIn(0.04f, 1.0f)).fillMaxHeight(1.0f)
                            .clip(RoundedCornerShape(4.dp)).background(colors.primary.copy(alpha = 0.8f), RectangleShape)
                    )
                }
                Text(count.toString(), Modifier.width(44.dp), color = colors.outline, textAlign = TextAlign.End, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A verse the word stands in, its rendering marked; a tap opens the verse. */
@Composable
fun UseRow(vm: BibleViewModel, use: VerseUse) {
    // The matched words get a semibold weight and a background colour.
    val highlight = SpanStyle(fontWeight = FontWeight.SemiBold, background = Color(1442833920))
    val verseId = use.verseId
    // The id is split back into its parts: 43003016 gives book 43, chapter 3, verse 16.
    Column(Modifier.fillMaxWidth().clickable { vm.openVerse(verseId / 1000000, verseId / 1000 % 1000, verseId % 1000) }.padding(vertical = 8.dp)) {
        Text(vm.verseRangeLabel(verseId, verseId), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        val builder = AnnotatedString.Builder()
        builder.append(use.text)
        // `IntRange` includes its last index, while `addStyle` ends before its end index, hence
        // the + 1; a range of 4..8 styles characters 4 to 8.
        for (range in use.ranges) {
            builder.addStyle(highlight, range.first, range.last + 1)
        }
        Text(builder.toAnnotatedString())
    }
    HorizontalDivider()
}

/** How many verses and books of the study's Bible the word stands in, and the filter by book. */
@Composable
fun WordUses(vm: BibleViewModel, s: WordStudyState) {
    val uses = s.usesList
    // `groupBy` keeps the books in the order their first use appears, and the menu lists them in
    // that order.
    val byBook = remember(uses) { (uses ?: emptyList()).groupBy { it.verseId / 1000000 } }
    // The study's version names the Bible in the summary and the book names in the menu.
    val bible = (s.trail.last() as WordStudy).version
    Column(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp)) {
        HorizontalDivider(Modifier.padding(bottom = 12.dp))
        // Null uses means still loading, which is different from an empty result.
        val summary = if (uses == null) {
            tr("Finding every use\u2026")
        } else if (uses.isEmpty()) {
            tr("Not found in the {0}.", bible)
        } else {
            // With 12 uses over 3 books the text reads "Used in 12 verses of the" and the version,
            // then ", in 3 books". The singular form is used only when a count is exactly 1.
            trPlural(uses.size, "Used in {0} verse of the {1}", "Used in {0} verses of the {1}", uses.size, bible) +
                trPlural(byBook.size, ", in {0} book", ", in {0} books", byBook.size)
        }
        Text(summary, Modifier.testTag("useCount"), style = MaterialTheme.typography.titleSmall)
        // A book filter is offered only when the uses span more than one book.
        if (byBook.size > 1) {
            // The open flag has no key, so it outlives a change of study; the filter itself resets
            // with each study.
            val menuOpen = remember { mutableStateOf(false) }
            val filter = s.bookFilter
            Box {
                OutlinedButton(onClick = { menuOpen.value = true }, modifier = Modifier.testTag("bookFilter")) {
                    // The button shows the chosen book's name, or "All books" when the filter is
                    // null.
                    Text(filter.value?.let { vm.bookName(it, bible) } ?: tr("All books"))
                }
                DropdownMenu(menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    DropdownMenuItem(text = { Text(tr("All books")) }, onClick = { filter.value = null; menuOpen.value = false })
                    // Each book row shows how many of the uses fall in that book.
                    for ((book, inBook) in byBook) {
                        DropdownMenuItem(
                            text = { Text(vm.bookName(book, bible) + " (" + inBook.size + ")") },
                            onClick = { filter.value = book; menuOpen.value = false },
                        )
                    }
                }
            }
        }
    }
}

/** The language, Strong's number and pronunciation of the word. */
@Composable
fun WordFoot(s: WordStudyState) {
    // No footer until the entry has loaded.
    val entry = s.entry.value as LexEntry? ?: return
    val id = entry.id
    // A Strong's number starting with "H" is labelled Hebrew; any other is labelled Greek.
    val heading = tr("{0} \u00b7 Strong's {1}", if (id.startsWith("H")) tr("Hebrew") else tr("Greek"), id)
    val pronunciation = entry.pron.takeUnless { it.isBlank() }
    // Joins the heading and, when there is a pronunciation, the "say" text with a middle dot. A
    // blank pronunciation leaves the heading alone.
    val line = listOfNotNull(heading, pronunciation?.let { tr("say \u201c{0}\u201d", it) }).joinToString(" \u00b7 ")
    Text(line, Modifier.padding(top = 14.dp, bottom = 8.dp).testTag("strongsFoot"), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
}
