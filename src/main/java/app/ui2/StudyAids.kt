/*
 * Draws the reading aids that sit in or around a chapter's verses: tap targets over marked words,
 * a dialog explaining a tapped aid, the folding "At a glance", background and parallel-account
 * cards, a book introduction dialog, headings, poem layout, notes that point to Christ, and
 * illustrations. Verse ids are packed as book × 1000000 + chapter × 1000 + verse, and the code
 * unpacks them with division and modulo before calling BibleViewModel.openVerse. BibleViewModel
 * also supplies the verse labels (verseRangeLabel) and the Bible text. The folding cards keep
 * their open state in remember keyed by the chapter or item, so it resets when the reader moves
 * on. poemLines works on its own: it adds paragraph and span styles to an AnnotatedString that the
 * caller is still building.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import app.bible.Background
import app.bible.Illustration
import app.bible.PoemVerse
import app.bible.SameEvent
import app.bible.model.Heading
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.bible.ui.getLocalizedString

/** How a mark of [kind] looks on its words: underlined in its colour. */
fun aidMarkStyle(kind: ItemKind): SpanStyle = SpanStyle(
    textDecoration = TextDecoration.Underline,
    color = when (kind) {
        // This when has no else branch, so a new ItemKind value will not compile until it is given
        // a colour here.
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
fun MarkedText(text: AnnotatedString, offset: Int, marks: List<AidMark>, style: TextStyle, overlay: @Composable BoxScope.(TextLayoutResult) -> Unit = {}, onMark: (AidMark) -> Unit) {
    // Stays null until the first onTextLayout, so the first frame draws the text with no tap
    // targets.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    Box {
        Text(text, style = style, onTextLayout = { layout = it })
        val density = LocalDensity.current
        // A layout left over from an earlier text would give wrong boxes, or offsets past its end,
        // so targets wait until the layout of the current text arrives.
        layout?.takeIf { it.layoutInput.text == text }?.let { l ->
            for (mark in marks) {
                // end is exclusive: with offset 10 and range 3..6, end is 17, and the mark covers
                // characters 13 to 16.
                val end = offset + mark.range.last + 1
                // A mark that runs past the end of the text is skipped, because getBoundingBox
                // would be asked for a character that is not there.
                if (end > text.length) continue
                // A mark broken over two lines is tapped on its first.
                val box: Rect = l.getBoundingBox(offset + mark.range.first).let { first ->
                    (offset + mark.range.first until end).map { l.getBoundingBox(it) }.filter { it.top == first.top }.reduce { a, b -> a.copy(right = maxOf(a.right, b.right)) }
                }
                // The box is the union of the mark's characters whose top equals the first
                // character's top; only the right edge widens, so the first line's left, top and
                // height are kept. density turns these pixel values into dp for offset and size.
                with(density) {
                    // This empty Box is drawn after the Text inside the same Box, so it lies on
                    // top of the words and receives their taps.
                    Box(
                        Modifier.offset(box.left.toDp(), box.top.toDp()).size(box.width.toDp(), box.height.toDp())
                            .clickable { onMark(mark) }.testTag("aidMark:" + mark.key)
                    )
                }
            }
            // The ink over the text.
            overlay(l)
        }
    }
}

/**
 * What a tapped mark stands for, in a dialog: a hard word's meaning, an A–Z name's summary with its
 * entry, or an aid's kind, title, text and verses, which open in the reader.
 */
@Composable
fun AidDialog(viewModel: BibleViewModel, item: Any, conversion: String? = null, onDismiss: () -> Unit) {
    // These start empty, so an item that is none of the three handled types gives a dialog with
    // blank text, no verses and no A–Z button.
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
            // A hard word with an empty term gets no A–Z button.
            if (item.term.isNotEmpty()) openAz = { viewModel.openAz(normalizeTitle(item.term)) }
        }
        is AzName -> {
            title = item.name
            kind = if (item.place) getLocalizedString("Place") else getLocalizedString("Person")
            body = item.brief
            // A name always gets the A–Z button, and it opens the entry by its id rather than by a
            // title.
            openAz = { viewModel.openEntry(item.id) }
        }
        is BibleTopic -> {
            title = item.title
            // The category id is turned into its name through categoriesById, falling back to the
            // raw id, and then localized.
            kind = getLocalizedString(BibleTopic.categoriesById[item.category] ?: item.category)
            body = item.text
            // Each parsed verse id becomes its own tappable line below the body.
            verses = BibleVersions.parseVerseRanges(item.refs)
            // Only whether azReference is present matters here; the button looks up the topic's
            // normalized title, not the reference itself.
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
                // The "Today" line appears only when a conversion is passed in.
                conversion?.let {
                    Text(getLocalizedString("Today: {0}", it), Modifier.testTag("measureToday"), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
                }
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
    // Keyed by book and chapter, so moving to another chapter folds the card again.
    var expanded by remember(book, chapter) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(horizontal = 20.dp, vertical = 8.dp).testTag("glance$cardIndex")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Lightbulb, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
            Text(getLocalizedString("At a glance"), Modifier.padding(start = 6.dp, end = 10.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            // Once opened, this text goes blank but keeps its weight, which holds the arrow at the
            // row's end while the full summary shows below.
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
        // Book 1, chapter 3, key verse 15 gives id 1003015.
        val id = book * 1000000 + chapter * 1000 + glance.keyVerse
        // Read once per id and version instead of on every recomposition; if reading fails the
        // result is null and only the label is shown, without the italic text.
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
                // The fields appear in this fixed order with localized labels, and empty fields
                // are skipped.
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
                    // Each outline line is shown as a bullet; key verses below are shown as given.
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

/**
 * Shared by HeadingLine, poemLines and IllustrationCard, so changing one of them changes all
 * three.
 */
private val accentColor = Color(0xFFA07B45)
private val mutedColor = Color(0xFF8A7A62)

/** A heading or speaker above a verse, in the look VerseLayout gives its kind (0 and 1 titles, 8 centred, 9 a speaker, else italic). */
@Composable
fun HeadingLine(heading: Heading, textSize: Int) {
    // Sizes follow the reader's text size. With textSize 20: level 0 is 18sp, level 1 21sp, level
    // 8 17.2sp, level 9 12.8sp, and any other level 18sp italic.
    val style = when (heading.level) {
        0 -> TextStyle(fontSize = (textSize * 0.9f).sp, fontWeight = FontWeight.SemiBold, letterSpacing = 2.sp)
        1 -> TextStyle(fontSize = (textSize * 1.05f).sp, fontWeight = FontWeight.SemiBold)
        8 -> TextStyle(color = accentColor, fontSize = (textSize * 0.86f).sp, fontWeight = FontWeight.Medium, letterSpacing = 2.sp, textAlign = TextAlign.Center)
        9 -> TextStyle(color = mutedColor, fontSize = (textSize * 0.64f).sp, letterSpacing = 0.15.em)
        else -> TextStyle(fontSize = (textSize * 0.9f).sp, fontStyle = FontStyle.Italic)
    }
    // Levels 8 and 9 are uppercased, and level 9 sits only 2dp below what comes before it instead
    // of 10dp.
    Text(
        if (heading.level == 8 || heading.level == 9) heading.text.uppercase() else heading.text,
        Modifier.fillMaxWidth().padding(top = if (heading.level == 9) 2.dp else 10.dp, bottom = 4.dp).testTag("heading:${heading.verse}:${heading.level}"),
        style = style,
    )
    // The cross-references go on their own muted line, and only when they are not blank.
    if (heading.refs.isNotBlank()) Text(heading.refs, color = mutedColor, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Lays the verse at [start] to [end] of [builder] ([textStart] where its text begins) out as [poem]
 * does, as VerseLayout's segments: a centred title, centred speakers, directions to the end, the
 * first line under a hanging indent and the lines after it indented further.
 */
fun AnnotatedString.Builder.poemLines(poem: PoemVerse, start: Int, textStart: Int, end: Int, fontSize: Float) {
    // All cut points are counted from textStart, so 0 is where the verse text begins and length is
    // where it ends.
    val length = end - textStart
    // The sorted set keeps cuts ordered without duplicates, and it always holds the two ends. For
    // example, length 30, introEnd 8, a speaker at 8..13 and a break at 20 give points 0, 8, 14,
    // 20, 30.
    val cuts = sortedSetOf(0, length)
    if (poem.introEnd > 0) cuts.add(poem.introEnd)
    // Speaker and direction ranges are inclusive, so last + 1 is their exclusive end.
    for (range in poem.speakers + poem.directions) { cuts.add(range.first); cuts.add(range.last + 1) }
    poem.breaks.forEach { cuts.add(it) }
    // Cuts that fall outside the text, such as a break past its end, are dropped.
    val points = cuts.filter { it in 0..length }
    val lines = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
    var firstBody = true
    // Each pair of neighbouring points is one segment. In the example above these are 0–8 the
    // title, 8–14 the speaker, 14–20 the first body line and 20–30 a later line.
    for (i in 0 until points.size - 1) {
        val from = points[i]
        val to = points[i + 1]
        if (from >= to) continue
        // The first segment's paragraph starts at start rather than textStart, so whatever comes
        // before the text is in the same paragraph. Span styles still begin at textStart + from,
        // so that part keeps its own look.
        val segmentStart = if (i == 0) start else textStart + from
        val segmentEnd = textStart + to
        when {
            // A segment is the title only when it begins at 0 and ends by introEnd.
            from == 0 && poem.introEnd > 0 && to <= poem.introEnd -> {
                addStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeightStyle = lines), segmentStart, segmentEnd)
                addStyle(SpanStyle(color = mutedColor, fontSize = (0.8f * fontSize).sp, fontStyle = FontStyle.Italic), textStart + from, segmentEnd)
            }
            // A segment is a speaker or a direction only when it lies wholly inside one such
            // range.
            poem.speakers.any { from >= it.first && to <= it.last + 1 } -> {
                addStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeightStyle = lines), segmentStart, segmentEnd)
                addStyle(SpanStyle(color = accentColor, fontSize = (0.85f * fontSize).sp, fontWeight = FontWeight.Medium, letterSpacing = 2.sp), textStart + from, segmentEnd)
            }
            poem.directions.any { from >= it.first && to <= it.last + 1 } -> {
                addStyle(ParagraphStyle(textAlign = TextAlign.End, lineHeightStyle = lines), segmentStart, segmentEnd)
                addStyle(SpanStyle(color = accentColor, fontSize = (0.8f * fontSize).sp, fontStyle = FontStyle.Italic, letterSpacing = 1.sp), textStart + from, segmentEnd)
            }
            // The first body segment has no first-line indent and a 2.2 × fontSize hanging indent;
            // later ones use 1.2× and 3.4×. At fontSize 18 that is 0 and 39.6sp, then 21.6 and
            // 61.2sp.
            firstBody -> {
                firstBody = false
                addStyle(ParagraphStyle(textIndent = TextIndent(0.sp, (2.2f * fontSize).sp), lineHeightStyle = lines), segmentStart, segmentEnd)
            }
            else -> addStyle(ParagraphStyle(textIndent = TextIndent((1.2f * fontSize).sp, (3.4f * fontSize).sp), lineHeightStyle = lines), segmentStart, segmentEnd)
        }
    }
}

/** The note under a passage that points to Christ ([start] to [end]): what it points to, with the passage. */
@Composable
fun ChristNote(viewModel: BibleViewModel, start: Int, end: Int, note: String) {
    // Tagged by the passage's first verse id.
    Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 4.dp, bottom = 6.dp).testTag("christNote:$start")) {
        // A thin 3 × 36dp bar in the primary colour marks the note off from the verses.
        Box(Modifier.padding(top = 2.dp, end = 8.dp).size(3.dp, 36.dp).background(MaterialTheme.colorScheme.primary))
        Column {
            Text(
                getLocalizedString("Points to Christ") + "  " + viewModel.verseRangeLabel(start, end),
                color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge,
            )
            Text(note, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A background of the chapter: its label, on one line until a tap opens its text ([index] tags it "background0", ...). */
@Composable
fun BackgroundCard(index: Int, background: Background) {
    // Keyed by the background itself, so a different background starts folded.
    var expanded by remember(background) { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(horizontal = 20.dp, vertical = 6.dp).testTag("background$index")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(getLocalizedString("Background"), Modifier.padding(start = 24.dp, end = 10.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            Text(background.label, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
        }
        if (expanded) Text(background.text, Modifier.padding(start = 24.dp, top = 4.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The events [chapter] of [book] tells with other accounts (SummaryComposables.showAccountGroupsVerseGroups):
 * a line each with the other accounts, which a tap unfolds into "What each account adds", each account
 * opening in the reader.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ParallelAccounts(viewModel: BibleViewModel, events: List<SameEvent>, book: Int, chapter: Int) {
    // Holds the id of the one event that is unfolded, or null; it resets on a change of chapter.
    var open by remember(book, chapter) { mutableStateOf<Int?>(null) }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 4.dp), Arrangement.spacedBy(4.dp)) {
        for (event in events) {
            // The account told in this chapter: its book is taken from lo, and the chapter must
            // lie between lo's and hi's. It is null when no account matches.
            val here = event.accounts.firstOrNull { it.lo / 1000000 == book && it.lo / 1000 % 1000 <= chapter && chapter <= it.hi / 1000 % 1000 }
            // Accounts are compared by identity. When here is null, every account counts as
            // another one and is listed.
            val rest = event.accounts.filter { it !== here }
            // While any event is open, a tap on any row folds it; a second tap is needed to open
            // another event.
            Row(Modifier.fillMaxWidth().clickable { open = if (open != null) null else event.id }.testTag("parallel:${event.id}"), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    getLocalizedString("Also told") + "  " + event.title + ": " + rest.joinToString(", ") { viewModel.verseRangeLabel(it.lo, it.hi) },
                    Modifier.weight(1f).padding(start = 24.dp), style = MaterialTheme.typography.bodyMedium,
                )
                Icon(
                    if (open != event.id) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                    if (open != event.id) getLocalizedString("What each account adds") else getLocalizedString("Fold"),
                )
            }
            if (open == event.id) Column(Modifier.padding(start = 36.dp, bottom = 4.dp), Arrangement.spacedBy(4.dp)) {
                Text(getLocalizedString("What each account adds"), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                // The unfolded list shows every account, including this chapter's own, which is
                // marked "(here)".
                for (account in event.accounts) Column {
                    FlowRow {
                        Text(
                            viewModel.verseRangeLabel(account.lo, account.hi),
                            Modifier.clickable { viewModel.openVerse(account.lo / 1000000, account.lo / 1000 % 1000, account.lo % 1000) }.testTag("account:${account.lo}"),
                            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium,
                        )
                        if (account === here) Text(getLocalizedString("  (here)"), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
                    }
                    if (account.adds.isNotEmpty()) Text(account.adds, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * An illustration after the verse it belongs to: its picture (illustrations/<file>.webp, a plain
 * placeholder where the art is missing) and VerseLayout's header: its caption and what to look for.
 */
@Composable
fun IllustrationCard(viewModel: BibleViewModel, illustration: Illustration, chapter: Int) {
    // The loader comes from LocalIllustrations, so the caller decides how pictures are read.
    val loader = LocalIllustrations.current
    // Starts as null and reloads when the illustration changes; until a bitmap arrives, or if none
    // does, a plain box of the same height stands in for it.
    val image by produceState<ImageBitmap?>(null, illustration) { value = loader.load(illustration.imagePath()) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("illustration:${illustration.file}")) {
        // A 1100-wide picture of this height, drawn 640 wide (VerseLayout); half that here.
        val height = (320f / (1100f / illustration.height)).dp
        // A picture stored 550 high gives 320 / (1100 / 550) = 160dp. Crop fills the full width at
        // that height, trimming any overflow.
        image?.let { Image(it, illustration.caption, Modifier.fillMaxWidth().height(height).background(MaterialTheme.colorScheme.surfaceVariant), contentScale = ContentScale.Crop) }
            ?: Box(Modifier.fillMaxWidth().height(height).background(MaterialTheme.colorScheme.surfaceVariant))
        // In the same chapter this reads "verse 5"; from another chapter it reads "4:5".
        val place = if (illustration.lookChapter == chapter) getLocalizedString("verse {0}", illustration.lookVerse) else "${illustration.lookChapter}:${illustration.lookVerse}"
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(illustration.caption) }
                append(getLocalizedString("   Look for: {0} ({1})", illustration.look, place))
                // Each label keeps only the text after its first '=', so a label "key=Lampstand"
                // shows as "Lampstand".
                if (illustration.labels.isNotEmpty()) append(getLocalizedString("   Its parts: {0}", illustration.labels.joinToString(", ") { it.substringAfter('=') }))
            },
            Modifier.padding(top = 6.dp), color = mutedColor, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodyMedium,
        )
    }
}
