package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.bible.AidMark
import app.bible.AzName
import app.bible.BibleTopic
import app.bible.BibleVersions
import app.bible.BookIntro
import app.bible.ChapterGlance
import app.bible.HardWord
import app.bible.ItemKind
import app.bible.normalizeTitle
import app.bible.ui.getLocalizedString

/** How a mark of [kind] looks on its words: underlined in its colour. */
fun aidMarkStyle(kind: ItemKind): SpanStyle = SpanStyle(
    textDecoration = TextDecoration.Underline,
    color = when (kind) {
        ItemKind.HARD -> Color(0xFF6D6D6D)
        ItemKind.NAME -> Color(0xFF1F5FA8)
        ItemKind.SYMBOL, ItemKind.NUMBER -> Color(0xFF7B3FA0)
        ItemKind.CUSTOM, ItemKind.AZ -> Color(0xFF8A5A14)
    },
)

/**
 * [text] with a tap target over each of [marks] (the marked words, at [offset] in [text]), tagged
 * "aidMark:" and the mark's key, which calls [onMark].
 */
@Composable
fun MarkedText(text: AnnotatedString, offset: Int, marks: List<AidMark>, style: TextStyle, onMark: (AidMark) -> Unit) {
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    Box {
        Text(text, style = style, onTextLayout = { layout = it })
        val density = LocalDensity.current
        layout?.takeIf { it.layoutInput.text == text }?.let { l ->
            for (mark in marks) {
                val end = offset + mark.range.last + 1
                if (end > text.length) continue
                // A mark broken over two lines is tapped on its first.
                val box: Rect = l.getBoundingBox(offset + mark.range.first).let { first ->
                    (offset + mark.range.first until end).map { l.getBoundingBox(it) }.filter { it.top == first.top }.reduce { a, b -> a.copy(right = maxOf(a.right, b.right)) }
                }
                with(density) {
                    Box(
                        Modifier.offset(box.left.toDp(), box.top.toDp()).size(box.width.toDp(), box.height.toDp())
                            .clickable { onMark(mark) }.testTag("aidMark:" + mark.key)
                    )
                }
            }
        }
    }
}

/**
 * What a tapped mark stands for, in a dialog: a hard word's meaning, an A–Z name's summary with its
 * entry, or an aid's kind, title, text and verses, which open in the reader.
 */
@Composable
fun AidDialog(viewModel: BibleViewModel, item: Any, onDismiss: () -> Unit) {
    var title = ""
    var kind = ""
    var body = ""
    var verses: List<Int> = emptyList()
    var openAz: (() -> Unit)? = null
    when (item) {
        is HardWord -> {
            title = item.word
            kind = if (item.oldWord) getLocalizedString("Old word") else getLocalizedString("Hard word")
            body = item.meaning
            if (item.term.isNotEmpty()) openAz = { viewModel.openAz(normalizeTitle(item.term)) }
        }
        is AzName -> {
            title = item.name
            kind = if (item.place) getLocalizedString("Place") else getLocalizedString("Person")
            body = item.brief
            openAz = { viewModel.openEntry(item.id) }
        }
        is BibleTopic -> {
            title = item.title
            kind = getLocalizedString(BibleTopic.categoriesById[item.category] ?: item.category)
            body = item.text
            verses = BibleVersions.parseVerseRanges(item.refs)
            if (item.azReference != null) openAz = { viewModel.openAz(normalizeTitle(item.title)) }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("aidDialog"),
        title = {
            Column {
                Text(kind, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                Text(title)
            }
        },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), Arrangement.spacedBy(6.dp)) {
                Text(body, style = MaterialTheme.typography.bodyLarge)
                for (verse in verses) {
                    Text(
                        viewModel.verseRangeLabel(verse, verse),
                        Modifier.clickable { onDismiss(); viewModel.openVerse(verse / 1000000, verse / 1000 % 1000, verse % 1000) }
                            .padding(vertical = 4.dp).testTag("aidVerse:$verse"),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        },
        confirmButton = { TextButton(onDismiss, Modifier.testTag("closeAid")) { Text(getLocalizedString("Close")) } },
        dismissButton = openAz?.let { open ->
            { TextButton({ onDismiss(); open() }, Modifier.testTag("aidAz")) { Text(getLocalizedString("Bible A–Z")) } }
        },
    )
}

/**
 * The chapter's "At a glance" card above its verses: what happens, on one line until a tap opens
 * it in full with where the chapter fits and its key verse ([cardIndex] tags it "glance0", ...).
 */
@Composable
fun GlanceCard(viewModel: BibleViewModel, cardIndex: Int, glance: ChapterGlance, book: Int, chapter: Int, version: String) {
    var expanded by remember(book, chapter) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(horizontal = 20.dp, vertical = 8.dp).testTag("glance$cardIndex")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Lightbulb, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
            Text(getLocalizedString("At a glance"), Modifier.padding(start = 6.dp, end = 10.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            Text(if (!expanded) glance.what else "", Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
            if (expanded) Icon(Icons.Filled.KeyboardArrowUp, getLocalizedString("Fold the chapter card"))
            else Icon(Icons.Filled.KeyboardArrowDown, getLocalizedString("Open the chapter card"))
        }
        if (expanded) {
            Text(glance.what, Modifier.padding(start = 24.dp, top = 4.dp), style = MaterialTheme.typography.bodyMedium)
            ChapterDetails(viewModel, book, chapter, glance, version)
        }
    }
}

/** An opened glance card's details: where the chapter fits, and its key verse, which opens in the reader. */
@Composable
fun ChapterDetails(viewModel: BibleViewModel, book: Int, chapter: Int, glance: ChapterGlance, version: String) {
    Column(Modifier.padding(start = 24.dp, top = 6.dp), Arrangement.spacedBy(4.dp)) {
        if (glance.fits.isNotEmpty()) Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(getLocalizedString("Where it fits: ")) }
                append(glance.fits)
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        val id = book * 1000000 + chapter * 1000 + glance.keyVerse
        val keyText = remember(id, version) { runCatching { viewModel.bibleText(version).verseText(id) }.getOrNull() }
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(getLocalizedString("Key verse: ")) }
                append(viewModel.verseRangeLabel(id, id))
                keyText?.let { withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append("  $it") } }
            },
            Modifier.clickable { viewModel.openVerse(book, chapter, glance.keyVerse) }.testTag("glanceKeyVerse"),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** The book's introduction, in a dialog that the first chapter's "About this book" opens. */
@Composable
fun BookIntroContent(viewModel: BibleViewModel, intro: BookIntro, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("bookIntro"),
        title = { Text(getLocalizedString("About {0}", intro.name)) },
        text = {
            Column(Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState()), Arrangement.spacedBy(6.dp)) {
                for ((label, value) in listOf(
                    "Author" to intro.author, "Written" to intro.date, "Where" to intro.place, "For" to intro.audience,
                    "Kind of book" to intro.type, "Background" to intro.background, "Purpose" to intro.purpose,
                    "Themes" to intro.themes, "People" to intro.people, "Places" to intro.places, "Connections" to intro.connections,
                )) if (value.isNotEmpty()) Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(getLocalizedString(label) + ": ") }
                        append(value)
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (intro.outline.isNotEmpty()) {
                    Text(getLocalizedString("Outline"), style = MaterialTheme.typography.titleSmall)
                    for (line in intro.outline) Text("\u2022 $line", style = MaterialTheme.typography.bodyMedium)
                }
                if (intro.keyVerses.isNotEmpty()) {
                    Text(getLocalizedString("Key verses"), style = MaterialTheme.typography.titleSmall)
                    for (line in intro.keyVerses) Text(line, style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
        confirmButton = { TextButton(onDismiss, Modifier.testTag("closeIntro")) { Text(getLocalizedString("Close")) } },
    )
}
