/*
 * Bundles the reader screen's small click and toggle handlers into one callable object. Each
 * constructor fills the untyped slots host, data and other and sets kind, and invoke switches on
 * kind and casts the slots to the types that branch expects. Most branches act on a BibleViewModel
 * in host: they change its observable state, save a setting through SharedPreferences, show a
 * translated message, or run a callback held in other. Because the slots are untyped, a caller
 * must pair each kind with exactly the argument types its branch casts to, or a ClassCastException
 * is thrown only when the action runs.
 */
package app.ui2

import android.content.SharedPreferences
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import chat.ChatFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.bible.BibleVersion
import model.BookSummary
import app.bible.CommentaryInfo
import model.Link
import model.SearchHit
import app.bible.TagFilter
import app.bible.UsageTracker
import model.WordEntry
import places.PlaceFinder
import app.bible.model.Anchor
import app.bible.model.Edit
import sketch.EditTarget
import sketch.Header
import app.bible.model.Highlight
import app.bible.model.Layer
import app.bible.model.MarginImage
import sketch.PageTemplate
import sketch.Polyline
import sketch.SketchPage
import sketch.VerseRef
import ui.MenuScreen
import ui.PrefsEditor
import app.util.AppUtils
import app.bible.ui.getLocalizedString

/** Click and toggle actions of the reader screen; [kind] picks the one that runs. */
class PresenterAction : () -> Unit {
    /**
     * Selects the branch that invoke runs. Constructors that take no kind fix it to 10 or 3, and
     * any value above 28 falls to the hide-study branch.
     */
    @JvmField val kind: Int
    /**
     * data, host and other have no fixed type, and each branch casts them differently, so their
     * meaning depends on kind.
     */
    @JvmField val data: Any?
    @JvmField val host: Any?
    @JvmField val other: Any?

    constructor(kind: Int, host: BibleViewModel, data: Any?, other: Any?) {
        this.kind = kind
        this.data = data
        this.host = host
        this.other = other
    }

    /**
     * Fixed to kind 10, which bumps the counter in data, clears the pending item and then runs
     * other.
     */
    constructor(host: BibleViewModel, other: Function0<*>, data: MutableIntState) {
        kind = 10
        this.host = host
        this.other = other
        this.data = data
    }

    /**
     * Only the parameter order differs from the first constructor; the stored slots are the same.
     */
    constructor(host: Any?, data: Any?, other: Any?, kind: Int) {
        this.kind = kind
        this.host = host
        this.data = data
        this.other = other
    }

    /**
     * Fixed to kind 3, which copies a chat message's plain text to the clipboard.
     */
    constructor(data: ClipboardManager, other: ChatMessage, host: BibleViewModel) {
        kind = 3
        this.data = data
        this.other = other
        this.host = host
    }

    /**
     * Another parameter order for the same four slots.
     */
    constructor(other: Function0<*>, host: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.other = other
        this.host = host
        this.data = data
    }

    /**
     * Casts to generic MutableState and function types cannot be checked at run time, so the
     * unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Opens the A–Z panel and clears any selection before showing the book summary, then
            // runs other.
            0 -> {
                val viewModel = host as BibleViewModel
                viewModel.openPanel(PanelKind.AZ)
                viewModel.clearSelection()
                AppUtils.showBookSummary(viewModel, data as BookSummary)
                (other as Function0<*>).invoke()
            }
            1 -> {
                val previous = data as TagFilter
                val picked = other as TagFilter
                // Picking the filter that is already active turns filtering off. The comparison is
                // by identity, so the same TagFilter instance stores null and any other instance
                // stores picked.
                val filter = if (previous !== picked) picked else null
                (host as BibleViewModel).tagFilter.value = filter
            }
            2 -> {
                val churchShown = other as MutableState<Boolean>
                // Flips the church row of the timeline. The value read back through isOn after the
                // write is the one saved under timelineChurch, and the view is moved to the fixed
                // year range only when the row is now on.
                churchShown.value = !TimelineScreen.isOn(churchShown)
                val shown = TimelineScreen.isOn(churchShown)
                (host as BibleViewModel).putSetting("timelineChurch", shown)
                if (TimelineScreen.isOn(churchShown)) {
                    val timeline = data as TimelineState
                    timeline.scrollTo(2010.0f)
                    timeline.showYears(-100.0f, 2010.0f)
                }
            }
            3 -> {
                // The message is flattened to plain text by ChatFormatter before it is wrapped for
                // the clipboard, then "Copied." is shown.
                val text = AnnotatedString(ChatFormatter.plainText(other as ChatMessage))
                (data as ClipboardManager).setText(text)
                val message = getLocalizedString("Copied.")
                (host as BibleViewModel).showMessage(message)
            }
            4 -> {
                val uriHandler = other as UriHandler
                val link = data as Link
                // Links that carry the app's own scheme are routed inside the app, and all others
                // go to the UriHandler.
                val isInternal = link.url.startsWith("inkword://")
                val viewModel = host as BibleViewModel
                val url = link.url
                if (isInternal) {
                    // After the scheme, the path is target/id. parts[0] picks the branch, and
                    // parts[1] must parse as a Long or nothing happens at all.
                    val parts = url.removePrefix("inkword://").split('/')
                    val idText = parts.getOrNull(1)
                    if (idText != null) {
                        val id = idText.toLongOrNull()
                        if (id != null) {
                            // Clamps the active tab into the tab list's index range before it is
                            // passed to goTo.
                            val tab = viewModel.activeTab().coerceIn(0, viewModel.tabList().tabs.lastIndex)
                            val target = parts[0]
                            // A topic link stores the id as the current topic and shows it in the
                            // A–Z panel.
                            if (target == "topic") {
                                viewModel.topicId.value = id
                                viewModel.openPanel(PanelKind.AZ)
                                viewModel.refresh()
                            } else if (target == "commentary") {
                                // The id packs book * 1000000 + chapter * 1000 + verse.
                                val code = id.toInt()
                                // With id 43003016: 43003016 / 1000000 = 43 is the book, 43003016
                                // / 1000 % 1000 = 3 is the chapter, and 43003016 % 1000 = 16 is
                                // the verse.
                                viewModel.goTo(tab, code / 1000000, code / 1000 % 1000, code % 1000)
                                viewModel.commentarySource.value = "ai"
                                // The AI source is also written to commentary2, so the choice
                                // persists beyond the state value. apply writes it asynchronously.
                                val editor = (viewModel.settings.prefs as SharedPreferences).edit()
                                editor.putString("commentary2", "ai")
                                editor.apply()
                                viewModel.openPanel(PanelKind.COMMENTARY)
                                viewModel.refresh()
                            } else {
                                // Any other target is read as a plain verse link with the same
                                // number packing.
                                val code = id.toInt()
                                viewModel.goTo(tab, code / 1000000, code / 1000 % 1000, code % 1000)
                                viewModel.refresh()
                            }
                        }
                    }
                } else {
                    // Any exception from openUri, such as no app that can open the link, is caught
                    // and shown as a message instead of crashing.
                    val failure = runCatching { uriHandler.openUri(url) }.exceptionOrNull()
                    if (failure != null) {
                        viewModel.showMessage(getLocalizedString("No browser is available."))
                    }
                }
            }
            5 -> {
                val current = data as String
                val picked = other as String
                // This is a toggle like kind 1, but it uses string equality: choosing the current
                // value passes null to the host function, and anything else passes the picked
                // string.
                val value = if (current != picked) picked else null
                (host as (Any?) -> Any?).invoke(value)
            }
            6 -> {
                (data as MutableState<Any?>).value = null
                // The state in data is always cleared, but the one in other is cleared only when
                // the edit target's mode is 1.
                if ((host as EditTarget).mode == 1) {
                    (other as MutableState<Any?>).value = null
                }
            }
            // Resets a selection by setting the index to -1 and both states to null.
            7 -> {
                (host as MutableIntState).intValue = -1
                (data as MutableState<Any?>).value = null
                (other as MutableState<Any?>).value = null
            }
            8 -> {
                // Closes the notes screen before opening the note at the verse in data.
                NotesScreen.setOpen(other as MutableState<Boolean>, false)
                val ref = data as VerseRef
                val book = ref.book
                val chapter = ref.chapter
                val verse = ref.verse
                (host as BibleViewModel).openNote(book, chapter, verse)
            }
            // Draws a family tree onto the sketch page of the active tab, or onto a new blank page
            // when that tab has none. A null tree does nothing, and the callback does not run
            // either.
            9 -> {
                val tree = data as ReferenceRowSpec?
                if (tree != null) {
                    val viewModel = host as BibleViewModel
                    val existing = viewModel.pageFor(
                        viewModel.tabList().tabs[viewModel.activeTab().coerceIn(0, viewModel.tabList().tabs.lastIndex)].location.pageKey()
                    )
                    val name = tree.name
                    val page = existing ?: viewModel.newPage(getLocalizedString("Family of {0}", name), PageTemplate.BLANK)
                    // A new page gets a title above the tree.
                    val withHeader = existing == null
                    val items = ArrayList<Any>()
                    if (withHeader) {
                        val title = getLocalizedString("Family of {0}", name)
                        items.add(Header(0.0f, 0.0f, 1200.0f, title, 30.0f))
                    }
                    // When a title is added, every y in the tree is shifted down by 70 so the tree
                    // starts below the size-30 header at y 0. On an existing page the offset is 0.
                    val top = if (withHeader) 70.0f else 0.0f
                    for (line in tree.lines) {
                        // Each line keeps its x values and gets top added to its y values.
                        val points = line.map { Pair(it.first, it.second + top) }
                        items.add(Polyline(points, -9614271, 3.0f))
                    }
                    for (person in tree.people) {
                        // Boxes are centred on their person: the left edge is centerX minus half
                        // the width. For example, centerX 300 and width 120 give x 240.
                        val x = person.centerX() - ReferenceRowSpec.widthOf(person) / 2
                        val y = person.y + top
                        val width = ReferenceRowSpec.widthOf(person)
                        val fill = person.role.color
                        val label = person.label
                        items.add(Header(x, y, width, label, 18.0f, fill = fill))
                    }
                    for (couple in tree.marriages) {
                        val left = couple.first
                        val right = couple.second
                        // The marriage line runs from the right edge of the left box to the left
                        // edge of the right box, at a fixed offset below the left person's y.
                        val lineY = left.y + top + 20.150002f
                        val points = listOf(
                            Pair(left.centerX() + ReferenceRowSpec.widthOf(left) / 2f, lineY),
                            Pair(right.centerX() - ReferenceRowSpec.widthOf(right) / 2f, lineY),
                        )
                        items.add(Polyline(points, -9614271, 3.0f))
                    }
                    // The credit line sits 16 below the tree's height plus the title offset. For
                    // example, height 500 with a title gives y 586.
                    val footerY = tree.height + top + 16.0f
                    val credit = getLocalizedString("Gold: the person \u00b7 Pink: married to \u00b7 Blue: family. From STEPBible.org (TIPNR), CC BY 4.0.")
                    items.add(Header(0.0f, footerY, 1200.0f, credit, 14.0f, color = -8947849))
                    // The message appears only when drawOnPage reports success, but the callback
                    // in other runs either way.
                    if (viewModel.drawOnPage(page, items, null, true, null)) {
                        viewModel.showMessage(getLocalizedString("Family tree drawn on \u201c{0}\u201d.", page.title))
                    }
                    (other as Function0<*>).invoke()
                }
            }
            10 -> {
                val counter = data as MutableIntState
                // Increments the counter in data, clears the pending item, then runs other.
                counter.intValue = counter.intValue + 1
                (host as BibleViewModel).setPendingItem(null)
                (other as Function0<*>).invoke()
            }
            11 -> {
                (other as Function0<*>).invoke()
                val hit = data as SearchHit
                val chapter = hit.chapter
                val verse = hit.verse
                BibleViewModel.openVerse(host as BibleViewModel, hit.book, chapter, verse)
            }
            12 -> {
                val viewModel = host as BibleViewModel
                val image = data as MarginImage
                // Removes the margin image and records the removal with pushEdit as an Edit whose
                // first list is empty and whose second holds the image, then closes the image
                // menu.
                viewModel.removeImage(image)
                val images = listOf(image)
                viewModel.pushEdit(Edit(emptyList<Any>(), images))
                (other as ChapterList).imageMenu.value = null
            }
            13 -> {
                val pager = data as PagerState
                // When currentPage is above zero, moves to page currentPage - 1 in the scope held in other; at
                // zero, closes the panel instead.
                if (pager.currentPage > 0) {
                    val previous = pager.currentPage - 1
                    PageNavigation.goToPage(other as CoroutineScope, pager, previous)
                } else {
                    (host as BibleViewModel).closePanel()
                }
            }
            14 -> {
                val viewModel = host as BibleViewModel
                // Leaves any preview, switches to the Bible screen and shows the chosen page, then
                // logs which ready-made page was opened.
                viewModel.setPreview(null)
                viewModel.setScreen(Screen.BIBLE)
                BibleViewModel.showPage(viewModel, data as SketchPage)
                val page = other as String
                UsageTracker.logEvent("Ready-made page from Home", mapOf("page" to page))
            }
            15 -> {
                // Closes the menu, then stores the ready page's key in the string state in other.
                MenuScreen.setOpen(data as MutableState<Boolean>, false)
                val pageKey = (host as ReadyPage).pageKey
                (other as MutableState<String?>).value = pageKey
            }
            16 -> {
                val viewModel = host as BibleViewModel
                val sort = data as NoteSort
                // Stores the sort in state and under mineSort by its enum name, resets the note
                // group, and logs feature use only for SUBJECT.
                viewModel.noteSort.value = sort
                val editor = (viewModel.settings.prefs as SharedPreferences).edit()
                val prefs = PrefsEditor(editor)
                val name = sort.name
                prefs.editor.putString("mineSort", name)
                editor.apply()
                viewModel.noteGroup.value = null
                if (sort == NoteSort.SUBJECT) {
                    UsageTracker.logFeature("Notes by subject")
                }
                (other as Function0<*>).invoke()
            }
            17 -> {
                val draft = data as NoteDraft
                val viewModel = host as BibleViewModel
                // Commits the draft and empties it. The current text and selection then become the
                // draft's saved values.
                draft.commit(viewModel)
                draft.text.value = ""
                draft.savedText = draft.currentText()
                draft.savedSelection = draft.currentSelection()
                viewModel.setEditingNote(null)
                val ref = other as VerseRef
                val verse = ref.verse
                val book = ref.book
                val chapter = ref.chapter
                // If a note exists at the verse, its text is set to empty through updateNote. The
                // old note is kept in a NoteRestore as the undo action, and then the deletion is
                // reported.
                val note = viewModel.findNote(book, chapter, verse)
                if (note != null) {
                    val noteVerse = note.verse
                    viewModel.updateNote(VerseRef(book, chapter, noteVerse, -1), "", noteVerse)
                    viewModel.undoAction = NoteRestore(book, chapter, 4, viewModel, note)
                    viewModel.showMessage(getLocalizedString("Note deleted"))
                }
            }
            // Runs a place search and shows the results, counting nested calls in placeBatch.
            18 -> {
                val viewModel = host as BibleViewModel
                val places = viewModel.places
                val query = data as PlaceQuery
                val tabList = viewModel.tabList()
                // Only the outermost update keeps the tabs to put them back afterwards.
                val savedTabs: ArrayList<Any?>?
                if (viewModel.placeBatch == 0 && !viewModel.restoring) {
                    // Snapshots the three tabs 0 to 2 so that the selection below cannot leave
                    // them changed.
                    savedTabs = ArrayList(3)
                    for (tab in 0 until 3) {
                        savedTabs.add(BibleViewModel.snapshotTab(tabList, tab))
                    }
                } else {
                    savedTabs = null
                }
                // Incremented before the search and decremented in finally, so the count stays
                // balanced even if the search throws.
                viewModel.placeBatch++
                try {
                    // A null result counts as empty. With no matches, the current places, focus
                    // and route stay as they are.
                    val found = PlaceFinder.findPlaces(query.text, viewModel::validPlace) ?: emptyList()
                    if (found.isNotEmpty()) {
                        viewModel.setPlaceFocus(null)
                        viewModel.setPlaceRoute(null)
                        viewModel.placeInfo.value = null
                        places.clear()
                        places.addAll(found)
                        // The wanted index is clamped to the new list. For example, index 5 with 3
                        // results selects 2.
                        viewModel.selectPlace(query.index.coerceIn(0, places.lastIndex))
                    }
                } finally {
                    viewModel.placeBatch--
                    if (savedTabs != null) {
                        // Tabs are restored only by the call that took the snapshot.
                        BibleViewModel.restoreTabs(tabList, savedTabs)
                    }
                }
                (other as Function0<*>).invoke()
            }
            19 -> {
                val slot = data as BookSlot
                val viewModel = host as BibleViewModel
                // Opens the slot's book, runs other, then marks the picker done.
                viewModel.openBook(slot.book)
                (other as Function0<*>).invoke()
                viewModel.pickerDone.value = true
            }
            20 -> {
                val source = (data as CommentaryInfo).id
                val viewModel = host as BibleViewModel
                // Stores the study-note source in state and under studyNoteFrom. Feature use is
                // logged only for sources other than ai.
                viewModel.studyNoteSource.value = source
                val editor = (viewModel.settings.prefs as SharedPreferences).edit()
                PrefsEditor(editor).editor.putString("studyNoteFrom", source)
                editor.apply()
                if (source != "ai") {
                    UsageTracker.logFeature("Study note from")
                }
                (other as Function0<*>).invoke()
            }
            21 -> {
                (other as Function0<*>).invoke()
                // Only a NoteSlot carries a panel. Any other slot, or a missing one, maps through
                // -1 to the general topic, and a mapped number missing from the table throws.
                val slot = data as Slot?
                val panel = (slot as? NoteSlot)?.panel
                // Help topic for the panel shown in the slot.
                val topic = when (if (panel != null) PanelTitleMapping.panelKind[panel.ordinal] else -1) {
                    -1 -> "Panels and tabs"
                    1 -> "Searching"
                    2, 3 -> "My notes"
                    4, 5, 6 -> "Dictionary, topics and commentary"
                    7, 22, 23 -> "Commentaries"
                    8 -> "Names and places"
                    9 -> "Bible timeline"
                    10 -> "Bible maps"
                    11, 12 -> "Customs & feasts, Symbols & numbers"
                    13 -> "Sketch pages"
                    14 -> "AI chat (online)"
                    15 -> "Hebrew and Greek word by word"
                    16 -> "Word studies"
                    17, 18, 19 -> "Verse details"
                    20, 21 -> "Getting around"
                    else -> throw NoWhenBranchMatchedException()
                }
                (host as (String) -> Any?).invoke(topic)
            }
            22 -> {
                val list = data as ChapterList
                val anchor = other as Anchor
                // Launches a ChapterScrollJob in the scope held in host, which scrolls the list to
                // the anchor.
                val job = ChapterScrollJob(list, anchor, null)
                (host as CoroutineScope).launch(block = job)
            }
            23 -> {
                (other as MutableState<Boolean>).value = false
                val target = data as Layer
                val viewModel = host as BibleViewModel
                val layerId = target.id
                // The layer is looked up again by id, so its visibility and name come from the
                // current list. A layer no longer present is ignored after the dialog closes.
                val layer = viewModel.layers.firstOrNull { it.id == layerId }
                if (layer != null) {
                    if (!layer.visible) {
                        viewModel.setLayerVisible(layerId, true)
                    }
                    // A hidden layer is made visible before the move.
                    viewModel.perform(LayerMove(0, layerId))
                    viewModel.showMessage(getLocalizedString("Moved to \u201c{0}\u201d.", layer.name))
                }
            }
            24 -> {
                val list = data as ChapterList
                // Copies the text covered by the selection to the clipboard, then closes the
                // list's menu.
                val text = AnnotatedString(list.selectedText(other as TextSelection))
                (host as ClipboardManager).setText(text)
                list.setMenu(null)
            }
            25 -> {
                val list = data as ChapterList
                // Passes the selected text to the host function, then closes the menu.
                val text = list.selectedText(other as TextSelection)
                (host as (String) -> Any?).invoke(text)
                list.setMenu(null)
            }
            26 -> {
                (host as BibleViewModel).addHighlight(data as Highlight)
                (other as ChapterList).setMenu(null)
            }
            27 -> {
                val dialogOpen = other as MutableState<Boolean>
                dialogOpen.value = false
                val versionId = (data as BibleVersion).id
                val viewModel = host as BibleViewModel
                // Closes the dialog and starts the version download in viewModelScope, so the job
                // is tied to the view model's lifetime rather than the screen's.
                viewModel.viewModelScope.launch(block = VersionDownload(viewModel, versionId, null))
            }
            28 -> {
                val word = (data as WordEntry).id
                val query = other as String
                // Starts a word study with the entry's id and the query text.
                val study = WordStudy(0, word, query, null)
                (host as BibleViewModel).launchTask(study)
            }
            else -> {
                // Every remaining kind hides the study slot. It closes the menu, hides the slot,
                // marks study as not visible, recomputes the layout, shows a hint, and sets a
                // PanelAction as the undo action.
                val menuOpen = other as MutableState<Boolean>
                menuOpen.value = false
                val viewModel = host as BibleViewModel
                val slot = data as NoteSlot
                viewModel.hideSlot(slot)
                viewModel.studyVisible.value = false
                viewModel.updateLayout()
                viewModel.showMessage(getLocalizedString("Study is hidden. The Study button brings it back."))
                viewModel.undoAction = PanelAction(viewModel, 12)
            }
        }
    }
}
