/*
 * Renders one of two Compose sheet bodies from a single three-argument lambda: a scope, a Composer
 * and an int of change flags. The constructor fixes `kind`. The second constructor (kind 0) draws
 * a lazy list of the chapter's verse notes. The first (kind 1) draws a scrolling column of slot
 * chips, per-slot option rows, and then text size, pin and help rows. Both modes share
 * `selectionState`, `noteState` and the `state` holder, and remember their callbacks in composer
 * slots that are rebuilt only when a captured input reports a change. The companion helpers
 * `sectionHeader`, `optionRow` and `noteLabel` lay out the rows that kind 1 draws.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.actions.StateAction
import app.commentary.commentaryIcon
import app.data.ChapterNote
import app.data.CommentaryCatalog
import app.bible.CommentaryInfo
import app.data.SourceOrder
import app.glyphs.helpIcon
import app.help.LocalShowHelp
import app.icons.addIcon
import app.icons.checkIcon
import app.notes.formatVerseLabel
import app.notes.rememberChapterNotes
import app.reader.rememberNoteContent
import app.res.pinIcon
import app.res.textSizeIcon
import app.res.tr
import app.sketch.sketchIcon
import kotlinx.coroutines.CoroutineScope

class PanelSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in `invoke`: 0 runs `invokeFirst`, 1 runs `invokeSecond`.
     */
    val kind: Int
    /**
     * In kind 0 this is a MutableIntState holding the selected note index. In kind 1 it is the
     * ReaderItem the sheet acts on, which may be null.
     */
    val state: Any?
    val reader: BibleViewModel
    val chapter: Int
    val onSelect: () -> Unit
    /**
     * In kind 0 this is the String title put into each NoteAnchor. In kind 1 it is the SlotKind?
     * that feeds the chips, the commentary pick and the help topic.
     */
    val extra: Any?
    val colors: ColorScheme
    /**
     * In kind 0 this holds the NoteAnchor? in focus. In kind 1 it holds the SlotKind? whose option
     * section is shown.
     */
    val selectionState: MutableState<*>
    /**
     * In kind 0 this holds a String? that overrides the formatted verse label. In kind 1 it is
     * handed to the new-sketch-page toggle.
     */
    val noteState: MutableState<*>
    /**
     * In kind 0 this is a plain String passed into the list body. In kind 1 it is a MutableState
     * handed to the text size action.
     */
    val label: Any?

    constructor(
        state: ReaderItem?,
        reader: BibleViewModel,
        chapter: Int,
        onSelect: () -> Unit,
        extra: SlotKind?,
        colors: ColorScheme,
        selectionState: MutableState<*>,
        noteState: MutableState<*>,
        label: MutableState<*>
    ) {
        // This constructor builds the options-sheet mode.
        this.kind = 1
        this.state = state
        this.reader = reader
        this.chapter = chapter
        this.onSelect = onSelect
        this.extra = extra
        this.colors = colors
        this.selectionState = selectionState
        this.noteState = noteState
        this.label = label
    }

    /**
     * This constructor builds the note-list mode. It takes its arguments in a different order from
     * the fields, so callers must match this order.
     */
    constructor(
        reader: BibleViewModel,
        chapter: Int,
        selectionState: MutableState<*>,
        state: MutableIntState,
        noteState: MutableState<*>,
        extra: String,
        label: String,
        colors: ColorScheme,
        onSelect: () -> Unit
    ) {
        this.kind = 0
        var kind = PanelKind.COMMENTARY
        this.reader = reader
        this.chapter = chapter
        this.selectionState = selectionState
        this.state = state
        this.noteState = noteState
        this.extra = extra
        this.label = label
        this.colors = colors
        this.onSelect = onSelect
    }

    /**
     * p1 is the layout scope, p2 the Composer and p3 the change-flag int. The call dispatches on
     * `kind` alone.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            return invokeFirst(p1, p2, p3)
        }
        else {
            return invokeSecond(p1, p2, p3)
        }
    }

    /**
     * Loads the chapter's notes and keeps the selected index, the anchor and the list scroll
     * position in step through three launched effects. It then hands a remembered item builder to
     * a LazyColumn.
     */
    private fun invokeFirst(o: Any?, composer: Any?, i: Any?): Any? {
        val noteState = noteState
        val empty = Composer.Empty
        val scope = o as ColumnScope
        val `$composer` = composer as Composer
        val changed = (i as Number).toInt()
        // Skip when the scope is unchanged and the composer allows skipping
        val dirty = if ((changed and 6) == 0) changed or (if (`$composer`.changed(scope)) 4 else 2) else changed
        // Skips only when the flags are clean and the composer allows skipping. With changed = 16
        // and an unchanged scope, dirty = 16 or 2 = 18, and 18 and 0x13 = 18, so it skips. If the
        // scope changed, dirty = 20, and 20 and 0x13 = 16, so it recomposes.
        if ((dirty and 0x13) == 18 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            `$composer`.startReplaceableGroup(1738958797)
            PanelKind.COMMENTARY
            val reader = reader
            val chapter = chapter
            // The list may be null, for example before the notes are available. Later reads use
            // safe calls so a null list yields no note.
            val items: List<ChapterNote>? = rememberChapterNotes(reader, chapter, `$composer`, 0)
            `$composer`.endReplaceableGroup()
            val selectionState = selectionState
            // This anchor is read here only to key the sync effect below, so the effect restarts
            // when the selection moves.
            val anchor = selectionState.value as NoteAnchor?
            `$composer`.startReplaceableGroup(-1224400529)
            val selectedIndex = state as MutableIntState
            val syncChanged = `$composer`.changed(selectionState) or `$composer`.changedInstance(items) or
                    `$composer`.changed(selectedIndex) or `$composer`.changed(noteState)
            var syncEffect = `$composer`.rememberedValue()
            // The sync coroutine is rebuilt whenever any captured state or the list instance
            // changes. Otherwise a stale list or state would be synced.
            if (syncChanged || syncEffect === empty) {
                syncEffect = NoteSyncEffect(items, selectionState, selectedIndex, noteState, null)
                `$composer`.updateRememberedValue(syncEffect)
            }
            `$composer`.endReplaceableGroup()
            // Keyed on the list and the anchor, so a new list or anchor cancels the running sync
            // and starts the remembered one.
            LaunchedEffect(items, anchor, syncEffect as suspend CoroutineScope.() -> Unit, `$composer`)

            // getOrNull turns an index outside the list into null instead of throwing. With 2
            // notes and index 3 the note is null, and the target falls back to the current anchor.
            val note = items?.getOrNull(selectedIndex.value)
            val title = extra as String
            val target: NoteAnchor?
            if (note != null) {
                // A note with an empty key cannot form an anchor, so it is treated like no note.
                val keyed = if (note.key.length > 0) note else null
                if (keyed != null) {
                    val labelOverride = noteState.value as String?
                    val verseLabel = labelOverride ?: formatVerseLabel(keyed.verse)
                    target = NoteAnchor(chapter, keyed.key, title, verseLabel)
                } else {
                    // Without a usable key the sheet keeps showing whatever anchor is already
                    // selected.
                    target = selectionState.value as NoteAnchor?
                }
            } else {
                target = selectionState.value as NoteAnchor?
            }
            `$composer`.startReplaceableGroup(1738982906)
            // With no target, no content is loaded. The group keeps the slot layout the same
            // whether or not the call runs.
            val content = if (target == null) null else rememberNoteContent(reader, target, `$composer`, 384, 0)
            `$composer`.endReplaceableGroup()

            val listState = rememberLazyListState(`$composer`)
            val index = selectedIndex.value
            `$composer`.startReplaceableGroup(-1633490746)
            val scrollChanged = `$composer`.changed(selectedIndex) or `$composer`.changed(listState)
            var scrollEffect = `$composer`.rememberedValue()
            if (scrollChanged || scrollEffect === empty) {
                // Rebuilt when the index holder or the list state changes, so the effect scrolls
                // the current list.
                scrollEffect = ScrollToIndexEffect(listState, selectedIndex, null)
                `$composer`.updateRememberedValue(scrollEffect)
            }
            `$composer`.endReplaceableGroup()
            // Keyed on the index value, so each change of selection restarts the scroll.
            LaunchedEffect(index, scrollEffect as suspend CoroutineScope.() -> Unit, `$composer`)

            val currentAnchor = selectionState.value as NoteAnchor?
            `$composer`.startReplaceableGroup(-1746271574)
            val anchorChanged = `$composer`.changed(selectionState) or `$composer`.changed(selectedIndex) or
                    `$composer`.changed(listState)
            var anchorEffect = `$composer`.rememberedValue()
            if (anchorChanged || anchorEffect === empty) {
                // This effect reads the anchor, the index and the list state. It is rebuilt when
                // any of those holders change.
                anchorEffect = ScrollToAnchorEffect(listState, selectionState, selectedIndex, null)
                `$composer`.updateRememberedValue(anchorEffect)
            }
            `$composer`.endReplaceableGroup()
            // Keyed on the anchor value, so the list follows each new selection made outside the
            // list.
            LaunchedEffect(currentAnchor, anchorEffect as suspend CoroutineScope.() -> Unit, `$composer`)

            // weight with fill = false lets the list take up to the remaining column height
            // without forcing it to fill the column. The tag names the list for tests.
            val modifier = with(scope) { Modifier.weight(1f, false) }.testTag("verseBody")
            `$composer`.startReplaceableGroup(-1224400529)
            val noteChanged = `$composer`.changed(note)
            val bodyChanged = `$composer`.changedInstance(reader) or noteChanged or `$composer`.changed(chapter) or
                    `$composer`.changed(title) or `$composer`.changed(label as String) or
                    `$composer`.changedInstance(items) or `$composer`.changed(noteState) or
                    `$composer`.changed(selectedIndex) or `$composer`.changed(selectionState) or
                    `$composer`.changed(colors) or `$composer`.changed(content) or `$composer`.changed(onSelect)
            var body = `$composer`.rememberedValue()
            // The item builder captures a dozen values. Any change among them replaces it, so the
            // LazyColumn never draws with stale captures.
            if (bodyChanged || body === empty) {
                body = VerseBodyItems(
                    note, content, reader, onSelect, chapter, title, label as String, items, noteState,
                    selectedIndex, selectionState, colors
                )
                `$composer`.updateRememberedValue(body)
            }
            `$composer`.endReplaceableGroup()
            // The list uses the remembered scroll state, so both scroll effects above drive this
            // same list.
            LazyColumn(
                modifier, listState, null, false, null, null, null, false,
                body as (LazyListScope) -> Unit, `$composer`, 0, 252
            )
        }
        return kotlin.Unit
    }

    /**
     * Builds the options sheet as a vertically scrolling column. The first section depends on the
     * SlotKind in `selectionState`. Text size, pin and help rows follow, each shown only when its
     * own condition holds.
     */
    private fun invokeSecond(o: Any?, composer: Any?, i: Any?): Any? {
        val noteState = noteState
        val empty = Composer.Empty
        val label = label
        val `$composer` = composer as Composer
        val `$dirty` = (i as Number).toInt()
        // Skips only when bit 1 of the flags is clear, bit 16 is set and the composer is skipping.
        // For flags = 16, 16 and 0x11 = 16, so it skips. For flags = 17 it recomposes.
        if ((`$dirty` and 0x11) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val modifier = Modifier.verticalScroll(rememberScrollState(`$composer`))
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`, 0)
            val hash = `$composer`.compoundKeyHash
            val locals = `$composer`.currentCompositionLocalMap
            val nodeModifier = `$composer`.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // The column node is created on first insertion and reused after that. Its policy,
            // locals and modifier are written on every pass.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(factory)
            } else {
                `$composer`.useNode()
            }
            Updater<ComposeUiNode>(`$composer`).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(`$composer`).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a redundant node update.
            if (`$composer`.inserting || `$composer`.rememberedValue() != hash) {
                `$composer`.updateRememberedValue(hash)
                `$composer`.apply(hash, setHash)
            }
            Updater<ComposeUiNode>(`$composer`).set(nodeModifier, ComposeUiNode.SetModifier)

            val spacing = Arrangement.spacedBy(8.dp)
            val lineSpacing = Arrangement.spacedBy(8.dp)
            val reader = reader
            val slot = extra as SlotKind?
            val colors = colors
            val item = state as ReaderItem?
            val onSelect = onSelect
            val selectionState = selectionState
            // The chips wrap onto new lines with 8 dp between chips and between lines. Their
            // content lambda is remembered under a fixed key.
            FlowRow(
                null, spacing, lineSpacing, 0, 0, null,
                rememberComposableLambda(
                    -397253523, true, SlotChips(reader, slot, colors, item, onSelect, selectionState), `$composer`
                ),
                `$composer`, 1573296, 57
            )

            // The section drawn below follows the slot kind selected in `selectionState`. A null
            // value falls into the empty branch.
            val current = selectionState.value as SlotKind?
            val chapter = chapter
            when (current) {
                SlotKind.BIBLE -> {
                    `$composer`.startReplaceableGroup(-103403362)
                    val bibleItem = item as? BibleItem
                    // The version row appears only when the item is a BibleItem, because it needs
                    // a panel index.
                    if (bibleItem != null) {
                        sectionHeader(colors, tr("Version"), `$composer`)
                        val version = reader.layout().panels[bibleItem.panelIndex].versionName()
                        val hint = tr("Choose another version")
                        val arrow = Icons.Filled.KeyboardArrowRight
                        `$composer`.startReplaceableGroup(-1746271574)
                        val changed = `$composer`.changedInstance(reader) or `$composer`.changed(bibleItem) or
                                `$composer`.changed(onSelect)
                        var action = `$composer`.rememberedValue()
                        if (changed || action === empty) {
                            // Rebuilt when the reader, the item or the callback changes, so a tap
                            // acts on the current panel.
                            action = ReaderAction(reader, bibleItem, onSelect, 19)
                            `$composer`.updateRememberedValue(action)
                        }
                        `$composer`.endReplaceableGroup()
                        // Flags 16 force the check mark off but keep the hint as a subtitle.
                        optionRow(colors, version, "pickVersion", hint, arrow, false, action as () -> Unit, `$composer`, 48, 16)
                    }
                    `$composer`.endReplaceableGroup()
                }
                SlotKind.SKETCH -> {
                    `$composer`.startReplaceableGroup(-103046428)
                    sectionHeader(colors, tr("Sketch pages"), `$composer`)
                    val bibleItem = item as? BibleItem
                    // shownPage is the content id of the item's panel. It is compared with page
                    // numbers to mark the page on screen.
                    val shownPage = if (bibleItem != null) reader.layout().panels[bibleItem.panelIndex].content.value else null
                    `$composer`.startReplaceableGroup(412322749)
                    // Hidden pages are left out. The rest are ordered by PageOrder before rows are
                    // drawn.
                    val visiblePages = reader.sketchPages.filter { !it.hidden }
                    for (page in visiblePages.sortedWith(PageOrder(12))) {
                        val title = page.title
                        val tag = "pickSketch:$title"
                        val icon = sketchIcon()
                        val number = page.number()
                        // A row is marked only when a panel is known and its content equals this
                        // page's number.
                        val selected = shownPage != null && number == shownPage
                        `$composer`.startReplaceableGroup(-1224400529)
                        val changed = `$composer`.changed(item) or `$composer`.changedInstance(reader) or
                                `$composer`.changed(chapter) or `$composer`.changed(onSelect) or `$composer`.changed(page)
                        var action = `$composer`.rememberedValue()
                        if (changed || action === empty) {
                            action = SketchPick(chapter, page, item, reader, onSelect)
                            `$composer`.updateRememberedValue(action)
                        }
                        `$composer`.endReplaceableGroup()
                        // Flags 4 drop the subtitle, so sketch rows show only their title and
                        // mark.
                        optionRow(colors, title, tag, null, icon, selected, action as () -> Unit, `$composer`, 0, 4)
                    }
                    `$composer`.endReplaceableGroup()
                    val newTitle = tr("New sketch page")
                    val newIcon = addIcon()
                    `$composer`.startReplaceableGroup(5004770)
                    var newAction = `$composer`.rememberedValue()
                    // This toggle has no inputs checked, so it is built once and reused while the
                    // group stays in the composition.
                    if (newAction === empty) {
                        newAction = StateToggle(noteState, 28)
                        `$composer`.updateRememberedValue(newAction)
                    }
                    `$composer`.endReplaceableGroup()
                    // Flags 196656 include 0x10 and 4, so this row never shows a mark or a
                    // subtitle.
                    optionRow(colors, newTitle, "pickNewSketch", null, newIcon, false, newAction as () -> Unit, `$composer`, 196656, 20)
                    `$composer`.endReplaceableGroup()
                }
                SlotKind.COMMENTARY -> {
                    `$composer`.startReplaceableGroup(-102531270)
                    sectionHeader(colors, tr("Commentary"), `$composer`)
                    var commentaryItem = item as? CommentaryItem
                    val index: Number?
                    if (commentaryItem != null) {
                        // Only a CommentaryItem of kind COMMENTARY supplies an index. Any other
                        // item leaves the index null, so no source is marked.
                        if (commentaryItem.kind != CommentaryKind.COMMENTARY) {
                            commentaryItem = null
                        }
                        index = commentaryItem?.index
                    } else {
                        index = null
                    }
                    val currentSource = if (index != null) reader.commentarySource(index.toInt()) else null
                    // Sources are ordered by SourceOrder. Each row's tag carries the source id, so
                    // every source can be found by tag.
                    for (info in CommentaryCatalog.sources.sortedWith(SourceOrder(7))) {
                        val title = info.title()
                        val id = info.id
                        val tag = "pickCommentary:" + id
                        val subtitle = noteLabel(reader, info)
                        val icon = commentaryIcon()
                        val selected = id == currentSource
                        `$composer`.startReplaceableGroup(-1224400529)
                        // A null slot is keyed as -1, so switching between null and a real slot
                        // still counts as a change.
                        val changed = `$composer`.changed(slot?.ordinal ?: -1) or `$composer`.changedInstance(reader) or
                                `$composer`.changed(item) or `$composer`.changed(chapter) or
                                `$composer`.changedInstance(info) or `$composer`.changed(onSelect)
                        var action = `$composer`.rememberedValue()
                        if (changed || action === empty) {
                            action = CommentaryPick(slot, reader, item, onSelect, chapter, info)
                            `$composer`.updateRememberedValue(action)
                        }
                        `$composer`.endReplaceableGroup()
                        // Flags 0 keep both the subtitle from `noteLabel` and the selection mark.
                        optionRow(colors, title, tag, subtitle, icon, selected, action as () -> Unit, `$composer`, 0, 0)
                    }
                    `$composer`.endReplaceableGroup()
                }
                SlotKind.NOTES -> {
                    `$composer`.startReplaceableGroup(-101833584)
                    // The note-source rows appear only for the STUDY slot. Any other slot leaves
                    // this section empty.
                    if (slot == SlotKind.STUDY) {
                        sectionHeader(colors, tr("Study's note from"), `$composer`)
                        for (info in CommentaryCatalog.sources.sortedWith(SourceOrder(7))) {
                            val title = info.title()
                            val id = info.id
                            val tag = "pickNoteFrom:" + id
                            val subtitle = noteLabel(reader, info)
                            val icon = commentaryIcon()
                            // A source is marked when its id matches the reader's current study
                            // note source.
                            val selected = id == (reader.studyNoteSource.value as String?)
                            `$composer`.startReplaceableGroup(-1746271574)
                            val changed = `$composer`.changedInstance(reader) or `$composer`.changedInstance(info) or
                                    `$composer`.changed(onSelect)
                            var action = `$composer`.rememberedValue()
                            if (changed || action === empty) {
                                action = ReaderAction(reader, info, onSelect, 20)
                                `$composer`.updateRememberedValue(action)
                            }
                            `$composer`.endReplaceableGroup()
                            optionRow(colors, title, tag, subtitle, icon, selected, action as () -> Unit, `$composer`, 0, 0)
                        }
                    }
                    `$composer`.endReplaceableGroup()
                }
                else -> {
                    // Empty group, so every branch of the when opens and closes one group and the
                    // slot layout stays balanced.
                    `$composer`.startReplaceableGroup(-101368584)
                    `$composer`.endReplaceableGroup()
                }
            }

            HorizontalDivider(Modifier.padding(top = 12.dp, bottom = 4.dp), 0f, 0L, `$composer`, 6, 6)

            // Text size only applies to panels whose content id is below 1000
            val bibleItem = item as? BibleItem
            var panel: Panel?
            if (bibleItem != null) {
                val panels = reader.layout().panels
                // getOrNull yields null for an index with no panel. Together with the threshold
                // below, this hides the row: content 999 keeps it, 1000 drops it.
                panel = panels.getOrNull(bibleItem.panelIndex)
                if (panel == null || panel.content.value >= 1000) {
                    panel = null
                }
            } else {
                panel = null
            }
            `$composer`.startReplaceableGroup(412380484)
            if (panel != null) {
                // A null size means the panel has no size of its own. The row then names the
                // reader's default with the "as in Settings" wording.
                val size = panel.textSize()
                val title = tr(
                    "Text size: {0}",
                    if (size != null) tr(size.label())
                    else tr("{0} (as in Settings)", tr(reader.defaultTextSize().label()))
                )
                val icon = textSizeIcon()
                `$composer`.startReplaceableGroup(-1633490746)
                val changed = `$composer`.changedInstance(panel)
                var action = `$composer`.rememberedValue()
                if (changed || action === empty) {
                    // Keyed only on the panel instance. The MutableState in `label` is captured
                    // when the action is first built.
                    action = StateAction(panel, 24, label as MutableState<*>)
                    `$composer`.updateRememberedValue(action)
                }
                `$composer`.endReplaceableGroup()
                optionRow(colors, title, "panelTextSize", null, icon, false, action as () -> Unit, `$composer`, 48, 20)
            }
            `$composer`.endReplaceableGroup()

            `$composer`.startReplaceableGroup(412387958)
            // The pin row shows only for commentary items in a layout that is not linked. Its
            // title reflects whether a pin is already set.
            if (item is CommentaryItem && !reader.layout().isLinked()) {
                val title = if (reader.layout().pinned() != null) tr("Follow my reading")
                else tr("Keep on this passage")
                val icon = pinIcon()
                `$composer`.startReplaceableGroup(-1633490746)
                val changed = `$composer`.changedInstance(reader) or `$composer`.changed(onSelect)
                var action = `$composer`.rememberedValue()
                if (changed || action === empty) {
                    action = ReaderCommand(reader, onSelect, 2)
                    `$composer`.updateRememberedValue(action)
                }
                `$composer`.endReplaceableGroup()
                optionRow(colors, title, "pickPin", null, icon, false, action as () -> Unit, `$composer`, 48, 20)
            }
            `$composer`.endReplaceableGroup()

            // The help callback comes from the composition local, so the host decides how help
            // opens.
            val showHelp = `$composer`.consume(LocalShowHelp) as (Any?) -> Any?
            val topic = if (slot != null) tr(slot.titleKey) else tr("panels")
            val helpTitle = tr("Help: {0}", topic)
            val icon = helpIcon()
            `$composer`.startReplaceableGroup(-1746271574)
            val changed = `$composer`.changed(onSelect) or `$composer`.changed(showHelp) or `$composer`.changed(item)
            var action = `$composer`.rememberedValue()
            if (changed || action === empty) {
                action = ReaderAction(onSelect, showHelp, item, 21)
                `$composer`.updateRememberedValue(action)
            }
            `$composer`.endReplaceableGroup()
            optionRow(colors, helpTitle, "pickHelp", null, icon, false, action as () -> Unit, `$composer`, 48, 20)
            // Closes the scrolling column node opened above.
            `$composer`.endNode()
        }
        return kotlin.Unit
    }

    companion object {
        @JvmStatic
        fun sectionHeader(y: ColorScheme, s1: String, composer: Composer) {
            composer.startReplaceableGroup(1954329953)
            val style = (composer.consume(LocalTypography) as Typography).labelLarge
            val color = y.primary
            Text(
                s1, Modifier.padding(start = 4.dp, top = 16.dp, bottom = 4.dp), color, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
            )
            composer.endReplaceableGroup()
        }

        @JvmStatic
        fun optionRow(
            y: ColorScheme,
            s1: String,
            s2: String,
            s3: String?,
            icon: ImageVector,
            z: Boolean,
            a: () -> Unit,
            composer: Composer,
            i: Int,
            i1: Int
        ) {
            composer.startReplaceableGroup(-224149323)
            // Bit 4 of the defaults mask leaves the subtitle out, bit 0x10 the selection mark
            val subtitle = if ((i1 and 4) != 0) null else s3
            val selected = if ((i1 and 0x10) != 0) false else z
            // The clip comes before clickable, so the touch feedback is rounded. The padding comes
            // after clickable, so the padded area is inside the tap target.
            val modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = a)
                .padding(horizontal = 8.dp, vertical = 9.dp)
                .testTag(s2)

            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // The row node is built or reused like the sheet column. The nested text column uses
            // the same node factory and setters.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash)
                composer.apply(rowHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            val rowScope = RowScopeInstance

            composer.startReplaceableGroup(1147011408)
            // The icon is decorative, with no content description, and is tinted with the outline
            // color.
            Icon(icon, null, Modifier.padding(end = 10.dp).size(20.dp), y.outline, composer, 432, 0)
            composer.endReplaceableGroup()

            // weight with fill = true gives the text column all the spare width, which pushes the
            // check mark to the row's end.
            val textModifier = with(rowScope) { Modifier.weight(1f, true) }
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(textModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            val typography = LocalTypography
            // The title is held to one line and cut with an ellipsis, so long names never grow the
            // row.
            Text(
                s1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Ellipsis, false, 1, 0, null,
                (composer.consume(typography) as Typography).bodyLarge, composer, 0, 3120, 55294
            )
            composer.startReplaceableGroup(809527684)
            if (subtitle != null) {
                val subtitleStyle = (composer.consume(typography) as Typography).bodySmall
                Text(
                    subtitle, null, y.outline, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Ellipsis, false,
                    1, 0, null, subtitleStyle, composer, 0, 3120, 55290
                )
            }
            composer.endReplaceableGroup()
            // Closes the text column. The mark below is placed in the row itself.
            composer.endNode()

            composer.startReplaceableGroup(1147027015)
            if (selected) {
                // The check mark carries a translated description because it is the only sign of
                // which choice is showing.
                Icon(checkIcon(), tr("Showing"), null, y.primary, composer, 0, 4)
            }
            composer.endReplaceableGroup()
            // Closes the row node, and the call after it closes this helper's group.
            composer.endNode()
            composer.endReplaceableGroup()
        }

        @JvmStatic
        fun noteLabel(pj1: BibleViewModel, b0: CommentaryInfo): String {
            val name = tr(b0.nameKey)
            val detail = tr(b0.detailKey)
            return name + " \u00b7 " + detail +
                    if (CommentaryCatalog.isInstalled(pj1.modules, b0.id)) "" else tr(" \u00b7 download")
        }
    }
}
