/*
 * Builds the Compose UI for the Bible reader's panes. A tab pane keys its chapter by translation,
 * book and chapter and asks the view model to load it. It then reads the result back from
 * `loadedChapters`, or from `loadErrors` when loading fails. ChapterText turns each verse into an
 * annotated string from several layers: highlights, red letters, comparison differences, poem
 * lines and study-aid marks. Local state is remembered per chapter, so moving to another chapter
 * drops the last one's dialogs and results. Shared state such as `selectedVerse`, `targetVerse`
 * and `noteVerse` lives in BibleViewModel and decides which overlays and bars appear.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.bible.BibleVersions
import app.bible.model.ChapterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import app.bible.AidMark
import app.bible.BibleTopic
import app.bible.VerseIds
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import app.bible.model.VerseRef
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
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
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
    // `containerSize` is in pixels; the smaller side is turned into dp and truncated. For example,
    // 1080 × 2400 px at density 2.625 gives 1080 / 2.625 = 411.4, so 411.
    val size = LocalWindowInfo.current.containerSize
    return with(LocalDensity.current) { minOf(size.width, size.height).toDp().value.toInt() }
}

/**
 * The reading pane of the tab at [tabIndex]: the chapter arrows, its reference, which [onAction]
 * answers with the chapter picker, and its Bible over the chapter. A spinner shows while the
 * chapter loads, and an empty state when its Bible has no text for it.
 */
@Composable
fun TabPaneContent(viewModel: BibleViewModel, tabIndex: Int, onAction: () -> Unit, modifier: Modifier) {
    // The key names exactly what is shown: translation, book and chapter. Any change to one of
    // them resets `loaded` and restarts the load.
    val tab = viewModel.layout().tabs[tabIndex]
    val key = Triple(tab.translation(), tab.book.intValue, tab.chapter.intValue)
    var loaded by remember(key) { mutableStateOf(false) }
    // Bumping `cacheGeneration` reloads the same chapter without resetting `loaded`, so the old
    // text or message stays up instead of a spinner.
    LaunchedEffect(key, viewModel.cacheGeneration.intValue) {
        viewModel.loadChapter(tab)
        // Set only after `loadChapter` returns, so the empty state below cannot flash before the
        // first load has finished.
        loaded = true
    }
    // Read back by the same key the load used; it stays null until the load stores a chapter, or
    // for good if it stores none.
    val chapter = viewModel.loadedChapters[key]
    val compareWith = tab.compareWith.value
    // Verse number to the other Bible's text, and to the words of this one that differ from it.
    // Remembered per chapter and Bible, so another chapter never shows the last one's comparison.
    var compared by remember(chapter, compareWith) { mutableStateOf<Pair<Map<Int, String>, Map<Int, List<IntRange>>>?>(null) }
    LaunchedEffect(chapter, compareWith) {
        // Both lookups run off the main thread, and the result is dropped to null whenever there
        // is no chapter or no Bible to compare with.
        compared = if (chapter == null || compareWith == null) null else withContext(Dispatchers.IO) {
            // Verse number to the other Bible's text for the same book and chapter; if a verse
            // number comes twice, `associate` keeps the last text.
            val other = viewModel.bibleText(compareWith).verseRange(chapter.book, chapter.chapter).associate { it.verse to it.text }
            // The task is called as a suspend function with this scope as receiver, and its
            // untyped result is cast to verse number to differing ranges of this Bible's text.
            @Suppress("UNCHECKED_CAST")
            val diffs = (LoadVerseMapTask(viewModel, compareWith, chapter.book, chapter.chapter, chapter, null)
                as suspend CoroutineScope.() -> Any?)(this) as Map<Int, List<IntRange>>
            other to diffs
        }
    }
    Column(modifier.background(MaterialTheme.colorScheme.surface).testTag("tabPane")) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each arrow is enabled only while `adjacentChapter` finds a chapter in that
            // direction, so the first and last chapters disable one side.
            IconButton(onClick = { viewModel.turnChapter(-1, tab) }, enabled = viewModel.adjacentChapter(-1, tab) != null, modifier = Modifier.testTag("previousChapter")) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, getLocalizedString("Previous chapter"))
            }
            TextButton(onClick = onAction, modifier = Modifier.testTag("tabTitle")) {
                Text(viewModel.tabLabel(tab), style = MaterialTheme.typography.titleMedium)
            }
            IconButton(onClick = { viewModel.turnChapter(1, tab) }, enabled = viewModel.adjacentChapter(1, tab) != null, modifier = Modifier.testTag("nextChapter")) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, getLocalizedString("Next chapter"))
            }
            // The spacer takes the free width, pushing the version and tab menus to the row's end.
            Spacer(Modifier.weight(1f))
            VersionMenu(viewModel, tab)
            TabMenu(viewModel, tab)
        }
        HorizontalDivider()
        // A sideways swipe of a fifth of the pane turns the chapter, as the arrows do.
        val swipe = Modifier.pointerInput(tab) {
            // The drag total is reset at each start and summed per move. A leftward (negative)
            // total turns forward. On a 1000 px pane the threshold is 200 px: a drag of −250 goes
            // to the next chapter, and one of +150 does nothing.
            var dragged = 0f
            detectHorizontalDragGestures(onDragStart = { dragged = 0f }, onDragEnd = {
                if (abs(dragged) > size.width / 5f) viewModel.turnChapter(if (dragged < 0) 1 else -1, tab)
            }) { _, amount -> dragged += amount }
        }
        when {
            // A loaded chapter wins even while another load is running, so the text stays instead
            // of a spinner.
            chapter != null -> Box(swipe) { ChapterText(viewModel, chapter, compareWith, compared, tab.textSize.intValue) }
            // The spinner shows until the first load for this key ends, and again while the view
            // model reports any chapter loading.
            !loaded || viewModel.loadingChapter.value != null -> Box(swipe.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.testTag("loading"))
            }
            else -> Box(swipe.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                // The error key is the three key parts joined by spaces, such as "<code> 43 3" for
                // book 43, chapter 3. With no stored error a general message is shown.
                Text(
                    viewModel.loadErrors["${key.first} ${key.second} ${key.third}"] ?: getLocalizedString("The text of this chapter isn't here yet."),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/** The Bible of [tab], which opens a menu to read another or to compare with one. */
@Composable
fun VersionMenu(viewModel: BibleViewModel, tab: ReaderTab) {
    // The menu's open state is local and survives recompositions but not leaving the composition.
    val expanded = remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded.value = true }, modifier = Modifier.testTag("versionButton")) {
            // While comparing, the button names both Bibles, such as "A · B"; otherwise only the
            // tab's own.
            Text(tab.compareWith.value?.let { tab.translation() + " \u00b7 " + it } ?: tab.translation())
        }
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            // The enabled versions are read once per menu composition and feed both lists below.
            val versions = BibleVersions.getEnabledVersions()
            for (version in versions) {
                // The tab's current Bible is listed but disabled, so picking it again is
                // impossible.
                DropdownMenuItem(
                    text = { Text(version.code + " \u00b7 " + version.name) },
                    onClick = {
                        expanded.value = false
                        viewModel.setTabVersion(tab, version.code)
                    },
                    enabled = version.code != tab.translation(),
                )
            }
            HorizontalDivider()
            Text(getLocalizedString("Compare versions"), Modifier.padding(horizontal = 12.dp, vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
            // A Bible cannot be compared with itself, so the current translation is left out, and
            // the one already compared with is disabled.
            for (version in versions.filter { it.code != tab.translation() }) {
                DropdownMenuItem(
                    text = { Text(getLocalizedString("Compare with {0}", version.code)) },
                    onClick = {
                        expanded.value = false
                        tab.compareWith.value = version.code
                    },
                    enabled = version.code != tab.compareWith.value,
                )
            }
            // "Stop comparing" appears only while a comparison is set; choosing it clears
            // `compareWith`, which makes TabPaneContent drop its comparison.
            if (tab.compareWith.value != null) {
                DropdownMenuItem(text = { Text(getLocalizedString("Stop comparing")) }, onClick = {
                    expanded.value = false
                    tab.compareWith.value = null
                })
            }
        }
    }
}

/**
 * The menu of [tab]: the open tabs to switch to, then new tab, name, text size, move left, close,
 * and the tab beside: open it, swap places with it, keep it on its passage or let it follow.
 */
@Composable
fun TabMenu(viewModel: BibleViewModel, tab: ReaderTab) {
    // The menu's open flag; each entry below closes it before acting.
    val expanded = remember { mutableStateOf(false) }
    // Which dialog is showing: 0 none, 1 naming the tab, 2 its text size.
    val dialog = remember { mutableStateOf(0) }
    val layout = viewModel.layout()
    Box {
        IconButton(onClick = { expanded.value = true }, modifier = Modifier.testTag("tabMenu")) {
            Icon(Icons.Filled.MoreVert, getLocalizedString("Tabs"))
        }
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            // Every open tab is listed; the check marks the entry equal to this pane's tab, and
            // choosing one switches to it by index.
            viewModel.tabs.forEachIndexed { index, other ->
                DropdownMenuItem(
                    text = { Text(viewModel.tabLabel(other)) },
                    onClick = {
                        expanded.value = false
                        viewModel.switchTab(index)
                    },
                    modifier = Modifier.testTag("tabRow"),
                    trailingIcon = if (other == tab) ({ Icon(Icons.Filled.Check, getLocalizedString("Showing")) }) else null,
                )
            }
            HorizontalDivider()
            TabMenuItem(getLocalizedString("New tab"), "newTab", expanded) { viewModel.newTab() }
            TabMenuItem(getLocalizedString("Name this tab"), "nameTab", expanded) { dialog.value = 1 }
            TabMenuItem(getLocalizedString("Text size in this panel"), "textSize", expanded) { dialog.value = 2 }
            // "Move left" is offered only past the first position; a tab not in the list gives −1
            // and also hides it.
            if (viewModel.tabs.indexOf(tab) > 0) TabMenuItem(getLocalizedString("Move left"), "moveLeft", expanded) { viewModel.moveTabLeft(tab) }
            TabMenuItem(getLocalizedString("Close tab"), "closeTab", expanded) { viewModel.closeTab(tab) }
            TabMenuItem(getLocalizedString("Layers"), "mineLayers", expanded) { viewModel.layersOpen.value = true }
            TabMenuItem(getLocalizedString("Export"), "mineExport", expanded) { viewModel.pdfExportOpen.value = true }
            TabMenuItem(getLocalizedString("Settings"), "openSettings", expanded) { viewModel.openSettings() }
            TabMenuItem(getLocalizedString("Reading stats"), "readingStats", expanded) { viewModel.statsOpen.value = true }
            HorizontalDivider()
            // With no tab beside, or while any panel is open, the only choice is to open one
            // beside. Otherwise there is a pair, which can be swapped and pinned or unpinned.
            if (layout.besideTab.value == null || layout.panels.isNotEmpty()) {
                TabMenuItem(getLocalizedString("Open beside"), "openBeside", expanded) { viewModel.openBeside() }
            } else {
                TabMenuItem(getLocalizedString("Swap places with the other panel"), "swapSides", expanded) { viewModel.swapSides() }
                // The label offers the opposite of the current state: a pinned layout offers to
                // follow, an unpinned one to keep the passage.
                TabMenuItem(
                    if (layout.pinned() != null) getLocalizedString("Follow my reading") else getLocalizedString("Keep on this passage"),
                    "follow",
                    expanded,
                ) { viewModel.toggleFollow() }
            }
        }
    }
    when (dialog.value) {
        1 -> {
            // The field starts from the tab's name, or empty without one. Remembered inside this
            // branch, the draft is dropped when the dialog closes, so the next opening starts
            // again from the saved name.
            val name = remember { mutableStateOf(tab.name.value ?: "") }
            AlertDialog(
                onDismissRequest = { dialog.value = 0 },
                title = { Text(getLocalizedString("Name this tab")) },
                text = { OutlinedTextField(name.value, { name.value = it }, Modifier.testTag("tabName"), singleLine = true) },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.renameTab(tab, name.value)
                        dialog.value = 0
                    }, modifier = Modifier.testTag("saveTabName")) { Text(getLocalizedString("Save")) }
                },
                dismissButton = { TextButton(onClick = { dialog.value = 0 }) { Text(getLocalizedString("Cancel")) } },
            )
        }
        // The slider applies each rounded value at once through `setTabTextSize`, within 14 to 32.
        // "Done" and dismissing only close the dialog; neither restores an earlier size.
        2 -> AlertDialog(
            onDismissRequest = { dialog.value = 0 },
            title = { Text(getLocalizedString("Text size in this panel")) },
            text = {
                Slider(
                    value = tab.textSize.intValue.toFloat(),
                    onValueChange = { viewModel.setTabTextSize(tab, it.roundToInt()) },
                    valueRange = 14f..32f,
                    modifier = Modifier.testTag("textSizeSlider"),
                )
            },
            confirmButton = { TextButton(onClick = { dialog.value = 0 }) { Text(getLocalizedString("Done")) } },
        )
    }
}

/** An entry of [TabMenu]: it closes the menu, then runs [action]. */
@Composable
private fun TabMenuItem(label: String, tag: String, expanded: MutableState<Boolean>, action: () -> Unit) {
    // The menu is closed first, so an action that opens a dialog or changes tabs does not leave
    // the menu over it.
    DropdownMenuItem(text = { Text(label) }, modifier = Modifier.testTag(tag), onClick = {
        expanded.value = false
        action()
    })
}

/**
 * The verses of [chapter], each after its raised number. When comparing, the words that differ
 * from [compareWith] are marked and its wording follows each verse.
 */
@Composable
fun ChapterText(
    viewModel: BibleViewModel,
    chapter: ChapterData,
    compareWith: String?,
    compared: Pair<Map<Int, String>, Map<Int, List<IntRange>>>?,
    textSize: Int,
) {
    // The list state belongs to this chapter view and is what the jump to a target verse scrolls.
    val listState = rememberLazyListState()
    val target = viewModel.targetVerse.value
    LaunchedEffect(target, chapter) {
        // A target of (book, chapter, verse) is honoured only by the pane showing that book and
        // chapter; other panes leave it alone.
        if (target != null && target.first == chapter.book && target.second == chapter.chapter) {
            val index = chapter.verses.indexOfFirst { it.verse == target.third }
            // Scrolls to the verse's position in `chapter.verses`; when no verse has that number,
            // nothing scrolls.
            if (index >= 0) listState.scrollToItem(index)
            // The target is cleared once consumed, even when the verse was missing, so it is never
            // applied again.
            viewModel.targetVerse.value = null
        }
    }
    val numberColor = Color(0xFFA07B45)
    val changedColor = Color(0x30FFB300)
    val highlights = viewModel.chapterState(chapter.book, chapter.chapter).highlights
    val hlAllVersions = viewModel.settingOn("hlAllVersions", false)
    // The `hlAllVersions` setting is not passed to the call, only used as a key, so flipping it
    // forces a fresh lookup.
    val otherHighlights = remember(chapter, highlights, hlAllVersions) { viewModel.otherVersionHighlights(chapter, highlights) }
    var details by remember(chapter) { mutableStateOf<VerseRef?>(null) }
    // In-text study aids: the marks on the words, the tapped one's aid, the glance card and the book's introduction.
    // The marks, the glance card, the notes that point to Christ and the pictures follow Settings' switches while the chapter is open.
    val settings = viewModel.settingsChanged.intValue
    // Each result is paired with the chapter it was computed for. Re-runs when the chapter changes
    // or when `settingsChanged` bumps the counter read above.
    val chapterMarks by produceState<Pair<ChapterData?, Map<Int, List<AidMark>>>>(null to emptyMap(), chapter, settings) { value = chapter to withContext(Dispatchers.IO) { viewModel.aidMarks(chapter) } }
    // Until the marks for a new chapter arrive, the previous chapter's marks are discarded rather
    // than drawn on the wrong words.
    val marks = if (chapterMarks.first == chapter) chapterMarks.second else emptyMap()
    // Untyped, because `aidAt` can return different kinds of aid; only a BibleTopic also gets a
    // conversion below.
    var aid by remember(chapter) { mutableStateOf<Any?>(null) }
    // The glance card is rebuilt when Settings change, so turning it off removes it while the
    // chapter stays open.
    val glance = remember(chapter, settings) { if (viewModel.glanceEnabled()) viewModel.chapterGlance(chapter.book, chapter.chapter) else null }
    // A book's introduction is offered only from its first chapter.
    val intro = remember(chapter) { if (chapter.chapter == 1) viewModel.bookIntro(chapter.book) else null }
    var introOpen by remember(chapter) { mutableStateOf(false) }
    var conversion by remember(chapter) { mutableStateOf<String?>(null) }
    val backgrounds = remember(chapter) { viewModel.backgrounds(chapter.book, chapter.chapter) }
    val parallels = remember(chapter) { viewModel.parallels(chapter.book, chapter.chapter) }
    // Keyed on the settings counter as well, so the Christ notes follow Settings' switch without
    // reopening the chapter.
    val christ = remember(chapter, settings) { viewModel.christNotes(chapter.book, chapter.chapter) }
    val poem = remember(chapter) { viewModel.poem(chapter.version, chapter.book, chapter.chapter) }
    val pictures = remember(chapter, settings) { viewModel.illustrations(chapter.book, chapter.chapter) }
    // The words of Jesus in red while the redLetters setting is on, and the verses that begin a paragraph.
    val redOn = viewModel.settingOn("redLetters", true)
    // Verse number to ranges of its text that are drawn red; empty while `redLetters` is off, so
    // no verse is coloured.
    val red = remember(chapter, redOn) { if (redOn) viewModel.redLetters(chapter) else emptyMap() }
    // The verse numbers that begin a paragraph, used to add space above those verses.
    val paragraphs = remember(chapter) { viewModel.bibleText(chapter.version).paragraphStarts(chapter.book, chapter.chapter) }
    val scope = rememberCoroutineScope()
    LazyColumn(Modifier.fillMaxSize().testTag("chapterText"), state = listState, contentPadding = PaddingValues(24.dp)) {
        // The header item exists only when at least one of its four parts has something to show.
        if (intro != null || glance != null || backgrounds.isNotEmpty() || parallels.isNotEmpty()) item {
            intro?.let { TextButton({ introOpen = true }, Modifier.testTag("aboutBook")) { Text(getLocalizedString("About this book")) } }
            glance?.let { GlanceCard(viewModel, 0, it, chapter.book, chapter.chapter, chapter.version) }
            backgrounds.forEachIndexed { i, it -> BackgroundCard(i, it) }
            if (parallels.isNotEmpty()) ParallelAccounts(viewModel, parallels, chapter.book, chapter.chapter)
        }
        // Items are keyed by verse number, so each verse keeps its own remembered state.
        // LazyColumn needs these keys to be distinct within the chapter.
        items(chapter.verses, key = { it.verse }) { verse ->
            val highlight = highlights.forVerse(chapter.version, chapter.verses, verse.verse)
            // Layers are added in a fixed order: poem lines, red letters, this Bible's highlight
            // or another's, comparison differences, then aid marks.
            val text = buildAnnotatedString {
                withStyle(SpanStyle(color = numberColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, baselineShift = BaselineShift(0.4f))) {
                    append(verse.verse.toString())
                }
                append("\u2009")
                // `start` is where the verse's text begins after the number and thin space. Ranges
                // of the text are shifted by it. For verse 12, start is 3, and a range 0..4
                // becomes 3 until 8.
                val start = length
                append(verse.text)
                poem?.get(verse.verse)?.let { poemLines(it, 0, start, length, textSize.toFloat()) }
                // IntRange is inclusive, so `last + 1` gives the exclusive end that `addStyle`
                // expects; the same conversion applies to differences and marks below.
                red[verse.verse]?.forEach { addStyle(SpanStyle(color = Color(0xFFD32F2F)), start + it.first, start + it.last + 1) }
                // This Bible's highlight uses alpha 0.55; another Bible's highlight is drawn only
                // when this one has none.
                if (highlight != null) addStyle(SpanStyle(background = Color(highlight.color).copy(alpha = 0.55f)), start, length)
                // Another version's highlight, a shade lighter.
                else otherHighlights[verse.verse]?.let { addStyle(SpanStyle(background = Color(it.color).copy(alpha = 0.45f)), start, length) }
                compared?.second?.get(verse.verse)?.forEach { range ->
                    addStyle(SpanStyle(background = changedColor), start + range.first, start + range.last + 1)
                }
                marks[verse.verse]?.forEach { addStyle(aidMarkStyle(it.kind), start + it.range.first, start + it.range.last + 1) }
            }
            // The offset of the verse text in the annotated string: digits plus the thin space, so
            // 3 for verse 12, matching `start`.
            val textStart = verse.verse.toString().length + 1
            val position = VerseRef(chapter.book, chapter.chapter, verse.verse)
            // Remembered inside the item, so each verse has its own long-press menu flag.
            val menuOpen = remember { mutableStateOf(false) }
            // Headings attached to this verse are drawn above it, lower level first.
            chapter.headings.filter { it.verse == verse.verse }.sortedBy { it.level }.forEach { HeadingLine(it, textSize) }
            // A tap opens the verse bar on the verse, a long press its menu.
            Column(
                Modifier.padding(top = if (verse.verse in paragraphs) 16.dp else 0.dp).fillMaxWidth()
                    .background(if (viewModel.selectedVerse.value == position to chapter.version) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent)
                    .combinedClickable(onLongClick = { menuOpen.value = true }) { viewModel.selectedVerse.value = position to chapter.version }
                    .padding(bottom = 8.dp)
                    .testTag("verse:" + verse.verse)
            ) {
                // The menu opens on long press; its details choice stores this verse, which shows
                // VerseDetails below the list.
                VerseMenu(viewModel, chapter, verse.verse, menuOpen) { details = position }
                // Aid marks are passed with the text offset, so a tapped mark's ranges line up
                // with the verse text. The ink overlay is sized to the laid-out text.
                MarkedText(text, textStart, marks[verse.verse].orEmpty(), MaterialTheme.typography.bodyLarge.copy(fontSize = textSize.sp, lineHeight = (textSize * 1.6f).sp), { layout ->
                    InkOverlay(viewModel, chapter, verse.verse, layout, Modifier.matchParentSize())
                }) { mark ->
                    scope.launch {
                        // The aid is looked up off the main thread by mark, Bible, composed verse
                        // id and the verse's text.
                        val found = withContext(Dispatchers.IO) { viewModel.aidAt(mark, chapter.version, VerseIds.compose(chapter.book, chapter.chapter, verse.verse), verse.text) }
                        // The conversion is set before `aid`, so the dialog, which appears once
                        // `aid` is non-null, already has it; any other kind of aid clears it.
                        conversion = (found as? BibleTopic)?.let { viewModel.measureConversion(it, verse.text, mark.range) }
                        aid = found
                    }
                }
                // The other Bible's wording for this verse; its line shows only when comparing and
                // that Bible has the verse.
                val other = compared?.first?.get(verse.verse)
                if (compareWith != null && other != null) {
                    Text(
                        "$compareWith  $other",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // A note follows the last verse of its passage in the chapter.
            christ.filter { note -> chapter.verses.lastOrNull { VerseIds.compose(chapter.book, chapter.chapter, it.verse) in note.first..note.second }?.verse == verse.verse }.forEach { ChristNote(viewModel, it.first, it.second, it.third) }
            // Pictures are matched by verse number and follow the verse, before its margin images
            // and map tiles.
            pictures.filter { it.verse == verse.verse }.forEach { IllustrationCard(viewModel, it, chapter.chapter) }
            MarginImages(viewModel, chapter, verse.verse)
            MapTiles(viewModel, chapter, verse.verse)
        }
    }
    // Each dialog is drawn after the list and clears its own state when dismissed.
    details?.let { VerseDetails(viewModel, chapter, it) { details = null } }
    aid?.let { AidDialog(viewModel, it, conversion) { aid = null } }
    // The introduction dialog needs both the open flag and an introduction, which exists only for
    // chapter 1.
    if (introOpen) intro?.let { BookIntroContent(viewModel, it) { introOpen = false } }
}

/** The pane behind the front one on a compact screen: a bar naming it, which [onClick] brings forward. */
@Composable
fun SecondaryPaneSheet(viewModel: BibleViewModel, pane: Pane, onClick: () -> Unit) {
    // A tab index with no tab falls back to a plain "Bible" label.
    val label = when (pane) {
        is TabPane -> viewModel.layout().tabs.getOrNull(pane.tabIndex)?.let { viewModel.tabLabel(it) } ?: getLocalizedString("Bible")
        is PanelPane -> panelTitle(pane.panel)
    }
    // The whole bar is the tap target, and a long label is cut to one line with an ellipsis.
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
    // Fixed sizes: 5 × 48 dp across a vertical divider, 48 × 5 dp along a horizontal one.
    Box(
        (if (vertical) Modifier.size(5.dp, 48.dp) else Modifier.size(48.dp, 5.dp))
            .clip(RoundedCornerShape(3.dp))
            .background(MaterialTheme.colorScheme.outline)
    )
}

/** The reader's floating overlays over the panes: read aloud's bar, the verse bar and the note being written; word study's job brings its own. */
@Composable
fun ReaderOverlays(viewModel: BibleViewModel, constraints: BoxWithConstraintsScope) {
    val reader = viewModel.verseReader
    // The note dialog shows whenever a verse for a note is set, outside the bottom column.
    viewModel.noteVerse.value?.let { NoteDialog(viewModel, it) }
    with(constraints) {
        // Above the snackbar, which tells when reading stops.
        Column(Modifier.align(Alignment.BottomCenter).padding(bottom = 80.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
            // The read-aloud bar exists only while the reader reports reading.
            if (reader.isReading()) {
                Surface(
                    modifier = Modifier.testTag("readAloudBar"),
                    shape = RoundedCornerShape(28.dp),
                    tonalElevation = 3.dp,
                    shadowElevation = 3.dp,
                ) {
                    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The chapter's last verse, until it is loaded, reads as the chapter.
                        val verse = reader.getSpeedPreset()?.takeIf { it != Int.MAX_VALUE }?.let { ":$it" }.orEmpty()
                        // The label is `bookName` of `getRangeStart()` in `getVersionName()`, a
                        // space, `getRangeEnd()`, then ":" and `getSpeedPreset()` unless that is
                        // null or Int.MAX_VALUE.
                        Text(viewModel.bookName(reader.getRangeStart(), reader.getVersionName()) + " " + reader.getRangeEnd() + verse, Modifier.padding(horizontal = 8.dp).testTag("readAloudVerse"))
                        // A new StepAction is built per tap: kind 0 behind the previous-verse
                        // button, kind 1 behind the next.
                        IconButton({ StepAction(reader, 0).invoke() }, Modifier.testTag("previousVerse")) { Icon(Icons.Filled.SkipPrevious, getLocalizedString("Previous verse")) }
                        IconButton({ StepAction(reader, 1).invoke() }, Modifier.testTag("nextVerse")) { Icon(Icons.Filled.SkipNext, getLocalizedString("Next verse")) }
                        // Shows the current rate with a multiplication sign; each tap moves to the
                        // next rate.
                        TextButton(reader::nextRate, Modifier.testTag("readAloudRate")) { Text("${reader.rateState.floatValue}\u00d7") }
                        IconButton(reader::stop, Modifier.testTag("stopReadingAloud")) { Icon(Icons.Filled.Close, getLocalizedString("Stop reading aloud")) }
                    }
                }
            }
            // The verse bar sits under the read-aloud bar and shows while a verse and its Bible
            // are selected.
            viewModel.selectedVerse.value?.let { (verse, version) -> VerseBar(viewModel, verse, version) }
        }
        // The writing tray: the pen, highlighter and eraser over the reader, pictures and layers.
        writingTray(viewModel, viewModel.trayTool, viewModel.trayColor, Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 16.dp))
    }
}

/** The floating AI chat above its button, at the bottom end of the Bible screen. */
@Composable
fun ChatOverlay(viewModel: BibleViewModel, constraints: BoxWithConstraintsScope) {
    val shape = RoundedCornerShape(20.dp)
    with(constraints) {
        // The card is capped at 440 × 640 dp and otherwise leaves 32 dp of width and 96 dp of
        // height. On a 360 × 700 dp screen it is 328 × 604 dp.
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
                    // Closing here only hides the chat; the round button below toggles it.
                    IconButton(onClick = viewModel::hideChat, modifier = Modifier.testTag("closeChat")) {
                        Icon(Icons.Filled.Close, getLocalizedString("Close"))
                    }
                }
                HorizontalDivider()
                ChatContent(viewModel, Modifier.fillMaxSize())
            }
        }
    }
}

/** The round button that shows or hides the floating chat. */
@Composable
fun ChatButton(viewModel: BibleViewModel) {
    // The scheme is read once, so the fill and the icon tint come from the same theme.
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
