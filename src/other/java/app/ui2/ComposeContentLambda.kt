/*
 * Renders one of fifteen pieces of the Bible reader's Compose UI from a single callable object:
 * chat bubbles, sheets, header bars, an update card, timeline event details, action rows and input
 * fields. Each constructor stores a kind number plus four untyped slots, p0 to p3, and puts the
 * view model or another value into fixed slots. When Compose calls invoke, the call goes to a
 * composable lambda that runs Content, and Content picks the renderer by kind. Each renderer casts
 * its slots back to the types it needs. The slot order chosen at construction must therefore match
 * the renderer, or the casts fail at composition time.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bible.BibleAction
import app.bible.ChatSource
import app.bible.HardWord
import app.bible.GenealogyIndex
import app.bible.TimelineEntry
import app.bible.VerseLinks
import app.bible.Years
import app.bible.model.PassageItem
import app.bible.model.SavedItem
import app.bible.model.TypedNote
import app.bible.model.VerseRef
import app.i18n.localized
import app.update.UpdateAction

/**
 * Composable content lambda, selected by [kind].
 */
class ComposeContentLambda private constructor(
    private val kind: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Generic form: the view model goes to p0, and the other three arguments keep their order in
     * p1 to p3.
     */
    constructor(kind: Int, viewModel: BibleViewModel, p1: Any?, p2: Any?, p3: Any?) :
        this(kind, viewModel as Any?, p1, p2, p3)

    /**
     * Kind 9, timeline event details: the arguments are reordered so that p1 holds the event, p2
     * the verse callback and p3 the close callback, matching what renderEventDetails reads.
     */
    constructor(event: TimelineEntry, onClose: () -> Unit, onVerse: Function1<*, *>, viewModel: BibleViewModel) :
        this(9, viewModel as Any?, event, onVerse, onClose)

    /**
     * Kind 8, update card: the colours go to p1, the version text to p2 and the URI handler to p3,
     * the order renderUpdateCard reads.
     */
    constructor(colors: ColorScheme, viewModel: BibleViewModel, uriHandler: UriHandler, version: String) :
        this(8, viewModel as Any?, colors, version, uriHandler)

    /**
     * The view model goes to p0 and the click callback to p3, while first and second land in p1
     * and p2.
     */
    constructor(first: Any?, second: Any?, viewModel: BibleViewModel, onClick: () -> Unit, kind: Int) :
        this(kind, viewModel as Any?, first, second, onClick)

    /**
     * No view model slot here: the second argument becomes p0 and the first becomes p1, while
     * third and fourth keep their places in p2 and p3.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, second, first, third, fourth)

    // A @Composable () -> Unit lambda is compiled to a (Composer, Int) -> Unit function.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Compose calls this with its Composer and change flags, and both are handed straight to the
     * content lambda, whose underlying function type takes the same two parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // The kind is fixed at construction, so an instance always draws the same piece of UI;
        // kind 14 and any number not listed fall through to the reference search.
        when (kind) {
            0 -> renderResultList()
            1 -> renderVerseText()
            2 -> renderSheet()
            3 -> renderNoteRow()
            4 -> renderVerseSection()
            5 -> renderTopBarWithContent()
            6 -> renderHomeBar()
            7 -> renderSectionTitle()
            8 -> renderUpdateCard()
            9 -> renderEventDetails()
            10 -> renderItemButtons()
            11 -> renderToggleButton()
            12 -> renderFieldInputs()
            13 -> renderSearchField()
            else -> renderSearchResults()
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun renderResultList() {
        // Kind 0 draws one chat bubble: p1 is the message, and for answers p0 is the view model,
        // p2 the passage callback and p3 the URI handler.
        val message = p1 as ChatMessage
        // User messages use the primary container colour and answers use the higher surface
        // container, so the two sides of the chat look different.
        val background = if (message.fromUser) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceContainerHigh
        }
        // Bubbles are capped at 560 dp wide, so long answers wrap instead of stretching across
        // wide screens.
        Column(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .background(background, RoundedCornerShape(14.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            if (message.fromUser) {
                // Quoted passages come before the user's own text, each drawn as a title plus at
                // most three ellipsised lines of the quote.
                for (quote in message.quotes) {
                    Text(
                        quote.title,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(
                        quote.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // A message that carries only quotes has blank text, and then no empty text line
                // is drawn.
                if (!message.text.isBlank()) {
                    Text(message.text, style = MaterialTheme.typography.bodyLarge)
                }
            } else {
                val note = message.note
                // A non-null note replaces the whole answer: no answer text, verses or sources are
                // drawn, only the localized note in the error colour.
                if (note != null) {
                    Text(
                        localized(note),
                        modifier = Modifier.testTag("chatNote"),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    val vm = p0 as BibleViewModel
                    val onPassage = p2 as Function1<*, *>
                    // The styled answer is cached by message text alone, so it is rebuilt when the
                    // text changes but not when only vm or onPassage change.
                    val answer = remember(message.text) { buildAnswer(vm, message.text, onPassage) }
                    Text(
                        answer,
                        modifier = Modifier.testTag("chatAnswer"),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // One entry per distinct passage named in the answer.
                    val verses = remember(message.text) {
                        // Example: if the answer names John 3:16 twice, both matches format to the
                        // same reference, and only the first is kept as a chip.
                        VerseLinks.find(message.text, vm.library.books).distinctBy { vm.formatRef(it.ref) }
                    }
                    Text(
                        localized("Verses"),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // An empty list still gets the Verses heading, followed by a muted line saying
                    // no verses were named.
                    if (verses.isEmpty()) {
                        Text(
                            localized("The sources didn't name any verses for this."),
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else {
                        FlowRow(
                            modifier = Modifier.testTag("chatVerses"),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // The chips are drawn by FlowRowContentLambda with kind 0, invoked
                            // directly inside the FlowRow scope with the current composer.
                            FlowRowContentLambda(verses, onPassage, vm, 0).invoke(this, currentComposer, 0)
                        }
                    }
                    Text(
                        localized("Sources"),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    val uriHandler = p3 as UriHandler
                    // Sources are numbered from 1 for display, and each one's click action is
                    // remembered per source, view model and URI handler.
                    message.sources.forEachIndexed { index, source ->
                        val onOpen = remember(source, vm, uriHandler) { ClickAction(4, vm, source, uriHandler) }
                        SourceItem(index + 1, source, onOpen)
                    }
                }
            }
        }
    }

    /** Renders the answer's markdown lines and links each verse reference to [onPassage]. */
    private fun buildAnswer(vm: BibleViewModel, md: String, onPassage: Function1<*, *>): AnnotatedString {
        // The first pass turns each markdown line into styled text and puts a newline between
        // lines but not after the last one.
        val text = buildAnnotatedString {
            md.lines().forEachIndexed { index, raw ->
                if (index > 0) append('\n')
                // Trailing spaces are dropped before the checks; leading spaces stay on plain
                // lines.
                val line = raw.trimEnd()
                // Example: "## Faith " becomes "Faith" in semibold, and every leading # is removed
                // whatever the heading level.
                if (line.startsWith("#")) {
                    val heading = line.trimStart('#').trim()
                    pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
                    append(InlineMarkdown.parse(heading))
                    pop()
                } else if (!line.trimStart().startsWith("- ") && !line.trimStart().startsWith("* ")) {
                    append(InlineMarkdown.parse(line))
                } else {
                    // Example: "  - see John 3:16" becomes "• see John 3:16", because the indent
                    // is trimmed and then the two marker characters are dropped.
                    append("\u2022 ")
                    append(InlineMarkdown.parse(line.trimStart().drop(2)))
                }
            }
        }
        // References are searched in the rendered text, not the markdown, so their start and end
        // offsets match the string the links are added to.
        val links = VerseLinks.find(text.text, vm.library.books)
        // With no references, the styled text is returned as it is, without a second build.
        if (links.isEmpty()) return text
        val linkStyles = TextLinkStyles(
            SpanStyle(color = AppColors.link, textDecoration = TextDecoration.Underline),
        )
        // The second pass copies the text and attaches one clickable link per reference, tagged
        // ref0, ref1 and so on, each calling onPassage with its own link.
        return buildAnnotatedString {
            append(text)
            links.forEachIndexed { index, link ->
                addLink(
                    LinkAnnotation.Clickable("ref$index", linkStyles, LinkAction(onPassage, link, 0)),
                    link.start,
                    link.end,
                )
            }
        }
    }

    @Composable
    private fun renderVerseText() {
        // Kind 1 draws one hard word: the word in bold, an italic marker for old English words,
        // then ": " and its meaning. p2 holds the saved id, p0 the view model and p3 the done
        // callback.
        val word = p1 as HardWord
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(word.word)
                }
                if (word.oldWord) {
                    withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                        append(localized(" (old English)"))
                    }
                }
                append(": ")
                append(word.meaning)
            }
            Text(
                text,
                modifier = Modifier.weight(1f).padding(vertical = 8.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            // The action button appears only while the saved id is non-null.
            val savedId = (p2 as MutableState<Long?>).value
            if (savedId != null) {
                val vm = p0 as BibleViewModel
                val onDone = p3 as () -> Unit
                // The click action is remembered and built again when the view model, the saved id
                // or the done callback changes.
                val onClick = remember(vm, savedId, onDone) { BibleAction(vm, savedId, onDone, 1) }
                TextButton(onClick = onClick, content = SheetSlots.wordAction)
            }
        }
    }

    @Composable
    private fun renderSheet() {
        // Kind 2 draws a sheet header and body: p1 is the title, p0 an optional composable placed
        // between the title and the close button, p2 the close callback and p3 the body, run
        // inside a padded Column.
        val title = p1 as String
        Column(modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 8.dp, bottom = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the remaining width and is cut to one line, so the trailing slot
                // and close button keep their room.
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge,
                )
                (p0 as (@Composable () -> Unit)?)?.invoke()
                IconButton(
                    onClick = p2 as () -> Unit,
                    modifier = Modifier.testTag("sheetClose"),
                    content = SheetSlots.closeIcon,
                )
            }
            val body = p3 as @Composable ColumnScope.() -> Unit
            Column(modifier = Modifier.padding(top = 4.dp, end = 12.dp)) {
                body()
            }
        }
    }

    @Composable
    private fun renderNoteRow() {
        // Kind 3 draws one of the user's notes: p1 is the chapter reference, p3 the note, p0 the
        // view model and p2 the open callback.
        val ref = p1 as VerseRef
        val note = p3 as TypedNote
        val vm = p0 as BibleViewModel
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                NoteIcons.note,
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp).size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                // Verse ids are book * 1_000_000 + chapter * 1000 + verse.
                val base = ref.chapter * 1000 + ref.book * 1000000
                // Example: book 43, chapter 3 gives base 43003000, so a note on verses 16 to 18 is
                // formatted as the range 43003016 to 43003018.
                Text(
                    localized("My note \u00b7 {0}", vm.formatRange(note.startVerse + base, base + note.endVerse)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // Long note text is cut at four lines with an ellipsis.
                Text(
                    note.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            val onOpen = p2 as () -> Unit
            // NoteAction is remembered per view model, reference and callback; the note itself is
            // not one of the keys.
            val onClick = remember(vm, ref, onOpen) { NoteAction(3, ref, vm, onOpen) }
            TextButton(onClick = onClick, content = SheetSlots.noteAction)
        }
    }

    @Composable
    private fun renderVerseSection() {
        // Kind 4 hands all four slots to VerseDetailSection in order: the view model, the
        // reference, a string and a callback.
        VerseDetailSection(p0 as BibleViewModel, p1 as VerseRef, p2 as String, p3 as () -> Unit)
    }

    @Composable
    private fun renderTopBarWithContent() {
        // Kind 5 is a 56 dp header: the p1 title, the optional p2 composable, the shared action
        // button for the view model, then a close button that calls p3.
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(start = 20.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                p1 as String,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            (p2 as (@Composable () -> Unit)?)?.invoke()
            ActionButton(p0 as BibleViewModel)
            IconButton(onClick = p3 as () -> Unit, content = HeaderSlots.closeIcon)
        }
    }

    @Composable
    private fun renderHomeBar() {
        // Kind 6 is the commentary home bar: p2 supplies the commentary kind whose label is the
        // title, p1 the back action and p3 the trailing action.
        val kind = p2 as CommentaryKind
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This bar and the section bar both use the homeBack test tag, so a test finds the
            // back button the same way in either one.
            IconButton(
                onClick = p1 as () -> Unit,
                modifier = Modifier.testTag("homeBack"),
                content = HeaderSlots.homeBackIcon,
            )
            val s = kind.label()
            Text(
                s,
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            ActionButton(p0 as BibleViewModel)
            IconButton(onClick = p3 as () -> Unit, content = HeaderSlots.homeTrailingIcon)
        }
    }

    @Composable
    private fun renderSectionTitle() {
        // Kind 7 is a section header, and p2 is a section key that is mapped to a localized title.
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = p1 as () -> Unit,
                modifier = Modifier.testTag("homeBack"),
                content = HeaderSlots.sectionBackIcon,
            )
            // Any key other than the first four, including an unknown one, shows the feasts title.
            val t = when (p2 as String) {
                "tribes" -> localized("Tribes of Israel")
                "kings" -> localized("Kings of Israel and Judah")
                "names" -> localized("Names of God")
                "offerings" -> localized("Offerings and sacrifices")
                else -> localized("Feasts of Israel")
            }
            Text(
                t,
                modifier = Modifier.weight(1f).padding(start = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            ActionButton(p0 as BibleViewModel)
            IconButton(onClick = p3 as () -> Unit, content = HeaderSlots.sectionTrailingIcon)
        }
    }

    @Composable
    private fun renderUpdateCard() {
        // Kind 8 is the new-version card; p1 supplies the colour scheme used for the icon and the
        // status text.
        val vm = p0 as BibleViewModel
        val colors = p1 as ColorScheme
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Filled.SystemUpdate,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.primary,
            )
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // updateReady takes priority over downloading: once the update is ready, the title
                // and the status ask for a restart even if the downloading flag is still set.
                Text(
                    if (vm.updateReady.value) localized("The new version is ready")
                    else localized("A new version is ready"),
                    style = MaterialTheme.typography.titleSmall,
                )
                val status = if (vm.updateReady.value) {
                    localized("Restart the app to use it.")
                } else if (vm.updateDownloading.value) {
                    localized("Downloading while you read\u2026")
                } else {
                    val version = p2 as String
                    // An empty version string gives the generic line with no version number.
                    if (version.length > 0) localized("Version {0}, with the newest features and fixes.", version)
                    else localized("With the newest features and fixes.")
                }
                Text(
                    status,
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The update button is left out while downloading; the later button below is drawn in
            // every state.
            if (!vm.updateDownloading.value) {
                val uriHandler = p3 as UriHandler
                // UpdateAction is remembered per view model and URI handler, while ViewModelAction
                // 21 below depends only on the view model.
                val onUpdate = remember(vm, uriHandler) { UpdateAction(vm, 10, uriHandler) }
                Button(onClick = onUpdate, modifier = Modifier.testTag("newVersionUpdate")) {
                    UpdateButtonLabel(vm, 0).invoke(this, currentComposer, 0)
                }
            }
            val onLater = remember(vm) { ViewModelAction(vm, 21) }
            IconButton(
                onClick = onLater,
                modifier = Modifier.testTag("newVersionLater"),
                content = HeaderSlots.laterIcon,
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun renderEventDetails() {
        // Kind 9 shows a timeline entry in a column capped at 250 dp, or at 340 dp when there is
        // history text, and the column scrolls vertically beyond that height.
        val event = p1 as TimelineEntry
        Column(
            modifier = Modifier
                .padding(start = 14.dp, top = 4.dp, end = 4.dp, bottom = 10.dp)
                .heightIn(max = if (event.history.length == 0) 250.dp else 340.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    event.title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                // The close button calls p3.
                IconButton(onClick = p3 as () -> Unit, content = EventSlots.closeIcon)
            }
            val category = event.category
            val start = event.startYear
            // Categories map to localized descriptions, and unknown ones read "Event". A king of
            // Judah starting before year -930, for example -1010, is described as king of all
            // Israel.
            val kindLabel = when (category) {
                "church" -> localized("Church history")
                "empire" -> localized("Kingdom or empire")
                "period" -> localized("Period of the Bible")
                "prophet" -> localized("Prophet, about when they prophesied")
                "king-israel" -> localized("King of Israel (the north), reign")
                "age" -> localized("Archaeological age")
                "churchevent" -> localized("Church history, an event")
                "judge" -> localized("Judge of Israel, about when they judged")
                "world" -> localized("World history")
                "worldevent" -> localized("World history, an event")
                "king-judah" ->
                    if (start < -930) localized("King of all Israel, reign") else localized("King of Judah, reign")
                else -> localized("Event")
            }
            // Example: start -1000 and end -961 give "1001–962 BC", start -3 and end 30 give "4 BC
            // – AD 30", and equal years go through Years.label.
            val end = event.endYear
            // Year 0 is 1 BC, so BC years are shown as 1 - year.
            val years = if (start == end) {
                Years.label(start)
            } else if (end <= 0) {
                localized("{0}\u2013{1} BC", 1 - start, 1 - end)
            } else if (start > 0) {
                localized("AD {0}\u2013{1}", start, end)
            } else {
                localized("{0} BC \u2013 AD {1}", 1 - start, end)
            }
            Text(
                localized("{0} \u00b7 about {1}", kindLabel, years),
                modifier = Modifier.testTag("eraYears"),
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                event.summary,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The map block and the history block are each shown only when their text is
            // non-empty.
            if (event.modernPlace.length > 0) {
                Text(
                    localized("On today's map"),
                    modifier = Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    event.modernPlace,
                    modifier = Modifier.testTag("eraToday"),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (event.history.length > 0) {
                Text(
                    localized("From history"),
                    modifier = Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    event.history,
                    modifier = Modifier.testTag("eraAbout"),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // World categories get the muted not-in-the-Bible note only when they cite no Bible
            // references, while church categories get the after-the-Bible note in every case.
            if (category.startsWith("world") && event.bibleRefs().isEmpty()) {
                Text(
                    localized("Not in the Bible: from history, to show what was happening in the world."),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (category.startsWith("church")) {
                Text(
                    localized("After the Bible: from the history of the church."),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // References are drawn as chips by FlowRowContentLambda with kind 4, using p2 as the
            // verse callback and p0 as the view model.
            if (!event.bibleRefs().isEmpty()) {
                Text(
                    localized("In the Bible"),
                    modifier = Modifier.padding(top = 6.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
                val onVerse = p2 as Function1<*, *>
                val vm = p0 as BibleViewModel
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    FlowRowContentLambda(event, onVerse, vm, 4).invoke(this, currentComposer, 0)
                }
            }
            val sources = event.sources
            if (sources.length > 0) {
                Text(
                    localized("Sources: {0}", sources),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The dating caveat needs one of these categories and at least one year before -1000.
            // Example: an age from -3300 to -1200 shows it, and one from -900 to -600 does not.
            if (setOf("age", "empire", "event", "world", "worldevent").contains(category) &&
                (end < -1000 || start < -1000)
            ) {
                Text(
                    localized("Conventional dates. The people on the chart follow a traditional chronology from the Bible's own numbers, so this early the two can differ."),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    @Composable
    private fun renderItemButtons() {
        // Kind 10 is a horizontally scrolling row of three actions for a passage item: p1 is the
        // item, p3 the state the second action works on and p2 the item context for the third.
        val vm = p0 as BibleViewModel
        val item = p1 as PassageItem
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val first = remember(vm, item) { ItemAction(vm, item, 0) }
            TextButton(onClick = first, content = ItemActionSlots.first)
            val shown = p3 as MutableState<*>
            // This action is remembered with no keys, so it keeps the state object it got on first
            // composition.
            val second = remember { StateAction(shown, 24) }
            // The second action is enabled only when the view model resolves the item's key to a
            // non-null value.
            TextButton(
                onClick = second,
                enabled = vm.resolve(item.key) != null,
                content = ItemActionSlots.second,
            )
            val context = p2 as ItemContext
            val third = remember(vm, item, context) { ClickAction(vm, item, context, 12) }
            TextButton(onClick = third, content = ItemActionSlots.third)
        }
    }

    @Composable
    private fun renderToggleButton() {
        // Kind 11 is a single toggle button for a saved item, with p2 and p3 as the two states it
        // works on; the action is built again only when the view model or the item changes.
        val vm = p0 as BibleViewModel
        val item = p1 as SavedItem
        val onClick = remember(vm, item) {
            ToggleAction(vm, item, p2 as MutableState<*>, p3 as MutableState<*>, 10)
        }
        TextButton(onClick = onClick, content = ToggleSlots.label)
    }

    @Composable
    private fun renderFieldInputs() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Kind 12 shows the entries of p1 joined with ", " above three fields bound to the
            // states in p0, p2 and p3; the third field is not single-line, so it can hold several
            // lines.
            Text((p1 as List<*>).joinToString(), style = MaterialTheme.typography.bodySmall)
            // Each field writes back through a StateUpdate that is remembered per state object,
            // with codes 22, 23 and 24.
            val first = p0 as MutableState<String>
            OutlinedTextField(
                value = first.value,
                onValueChange = remember(first) { StateUpdate(first, 22) },
                label = FieldSlots.first,
                singleLine = true,
            )
            val second = p2 as MutableState<String>
            OutlinedTextField(
                value = second.value,
                onValueChange = remember(second) { StateUpdate(second, 23) },
                label = FieldSlots.second,
                singleLine = true,
            )
            val third = p3 as MutableState<String>
            OutlinedTextField(
                value = third.value,
                onValueChange = remember(third) { StateUpdate(third, 24) },
                label = FieldSlots.third,
            )
        }
    }

    @Composable
    private fun renderSearchField() {
        Column {
            // Kind 13 is a query field over a result list, and typing updates p3 through
            // StateUpdate 25.
            val input = p3 as MutableState<String>
            val value = input.value
            OutlinedTextField(
                value = value,
                onValueChange = remember { StateUpdate(input, 25) },
                modifier = Modifier.fillMaxWidth(),
                label = SearchSlots.queryLabel,
                singleLine = true,
            )
            val results = p1 as MutableState<*>
            val vm = p0 as BibleViewModel
            val onDone = p2 as () -> Unit
            // The list is capped at 320 dp, and its content builder is remembered per results
            // state, view model and done callback.
            LazyColumn(
                modifier = Modifier.heightIn(max = 320.dp),
                content = remember(results, vm, onDone) { SearchResultsContent(results, vm, onDone) },
            )
        }
    }

    @Composable
    private fun renderSearchResults() {
        // Kind 14, and any kind not listed, is a reference lookup field bound to p2 through
        // StateUpdate 27.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val input = p2 as MutableState<String>
            OutlinedTextField(
                value = input.value,
                onValueChange = remember { StateUpdate(input, 27) },
                modifier = Modifier.fillMaxWidth(),
                label = SearchSlots.referenceLabel,
                singleLine = true,
            )
            // There are three cases: blank input shows nothing, a null index in p1 shows a typing
            // hint, and otherwise the verses in p3 are previewed or a not-found line naming p0 is
            // shown.
            if (input.value.isBlank()) {
                // Nothing to show until something is typed.
            } else if (p1 as GenealogyIndex? == null) {
                Text(
                    localized("Type a book, chapter and verse."),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                val verses = p3 as State<List<Any?>>
                if (verses.value.isEmpty()) {
                    Text(
                        localized("Not found in the {0}.", p0 as String),
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else {
                    // Verses are joined with spaces through PreviewFormatter 16, and the preview
                    // is cut at six lines with an ellipsis.
                    val format = remember { PreviewFormatter(16) as (Any?) -> CharSequence }
                    Text(
                        verses.value.joinToString(" ", transform = format),
                        modifier = Modifier.testTag("cardPreview"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 6,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
