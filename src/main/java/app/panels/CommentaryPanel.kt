/*
 * Shows one commentary note for a verse of the active tab's chapter, and builds the panel's menu
 * for what the panel shows. `CommentaryPanel` tracks a verse that starts at 1 for each chapter and
 * follows the reader's selection within that chapter. It loads the chosen source's sections for
 * the chapter in `produceState` and looks up the note by verse id. It then fills a lazy column
 * with a header item and the item from `commentaryContent`. That item picks one message or note
 * from four outcomes: not downloaded, not covering the book, loaded, or still loading; built-in
 * notes get their sources line split off. `CommentarySection` is a dropdown whose choices call the
 * view model to change what the panel shows, then close the menu through `onDismiss`.
 */
package app.panels

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.Commentaries
import app.bible.CommentaryInfo
import app.bible.ui.getLocalizedString as tr
import app.ui.SectionHeader
import app.ui2.BibleViewModel
import app.ui2.Panel

/**
 * The commentary panel: the chosen commentary's note on a verse of the active tab's chapter, the
 * verse chosen in the reader or else the chapter's first.
 */
@Composable
fun CommentaryPanel(viewModel: BibleViewModel) {
    // With no tab at the active index, `getOrNull` gives null (even for a negative index) and the
    // panel draws nothing.
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex()) ?: return
    val book = tab.book.intValue
    val chapter = tab.chapter.intValue
    // The verse stays while the verse bar closes, and goes back to the first on another chapter.
    val verse = remember(book, chapter) { mutableIntStateOf(1) }
    // Only the verse reference of the selection is used, from the pair's first part.
    val selected = viewModel.selectedVerse.value?.first
    // Keyed on the chapter as well, so that a selection already made in a newly opened chapter is
    // applied after `remember` has reset the verse to 1. A selection in another chapter leaves the
    // verse as it is.
    LaunchedEffect(selected, book, chapter) {
        if (selected != null && selected.book == book && selected.chapter == chapter) verse.intValue = selected.verse
    }
    val sourceKey = viewModel.commentarySource.value
    // The source's id, not the stored key, drives loading and the built-in check below.
    val source = Commentaries.find(sourceKey)
    val builtIn = source.id == "ai"
    // Null while the chapter's sections load: the old chapter's are cleared first so they don't show.
    val sections = produceState<List<app.bible.CommentarySection>?>(null, source.id, book, chapter) {
        value = null
        // A change of source, book or chapter cancels this producer and starts a new one, so only
        // the newest chapter's result lands.
        value = viewModel.loadCommentary(source.id, book, chapter)
    }.value
    // Same encoding as `VerseRef.id`; book 43, chapter 3, verse 16 gives 43003016.
    val verseId = book * 1000000 + chapter * 1000 + verse.intValue
    // Null both while loading and when the sections hold no note for the verse; `sections` being
    // null is what tells the two apart.
    val note = sections?.let { Commentaries.noteFor(it, verseId) }
    val colors = MaterialTheme.colorScheme
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("commentaryPanel")) {
        item {
            Column(Modifier.padding(top = 12.dp)) {
                // A range from the verse to itself, so the label names one verse.
                Text(viewModel.verseRangeLabel(verseId, verseId), style = MaterialTheme.typography.titleSmall)
                // The verse's text in the tab's own translation; nothing is drawn when it isn't
                // found.
                viewModel.findVerseText(verseId, tab.translation())?.let {
                    Text(it, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        // The same note goes in twice: as the built-in note, and paired with its verse as the
        // loaded note, which stays null until the sections arrive.
        commentaryContent(
            viewModel, verse.intValue, builtIn, Commentaries.isInstalled(viewModel.context, source.id), source, book, colors,
            note, sections?.let { verse.intValue to note }, sections,
        )
    }
}

/**
 * The commentary item. Outside [builtIn] mode it shows the selected [source]'s note for [verse],
 * or why it can't be shown. In [builtIn] mode it shows the built-in note split into its body and
 * sources line.
 */
internal fun LazyListScope.commentaryContent(
    screen: BibleViewModel,
    verse: Int,
    builtIn: Boolean,
    sourceInstalled: Boolean,
    source: CommentaryInfo,
    book: Int,
    colors: ColorScheme,
    builtInNote: app.bible.CommentarySection?,
    loadedNote: Pair<Int, app.bible.CommentarySection?>?,
    builtInNotes: List<app.bible.CommentarySection>?,
) {
    item {
        Column(modifier = Modifier.padding(top = 8.dp)) {
            // The source's English name goes through the translation table, like every text shown
            // here.
            val name = tr(source.nameEn)
            if (!builtIn) {
                if (!sourceInstalled) {
                    // Counts every commentary that is not built in. The message shows that count
                    // less one, for the commentary it names, so 5 such commentaries read as "with
                    // 4 more".
                    val others = Commentaries.all.count { it.id !in Commentaries.builtInNames }
                    Text(
                        tr(
                            "{0} is in the Classic commentaries download, with {1} more. The Ink & Word Commentary and Matthew Henry (Concise) are built in.",
                            name,
                            others - 1,
                        ),
                        Modifier.testTag("commentaryDownload"),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else if (!source.appliesTo(book)) {
                    // Shown for an installed source whose coverage excludes the tab's book, naming
                    // the book in the current translation.
                    Text(
                        tr("{0} covers the {1}. Choose another commentary for {2}.", name, tr(source.coversEn), screen.bookName(book, screen.currentTranslation())),
                        color = colors.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else if (loadedNote != null && loadedNote.first == verse) {
                    // A result keyed to a different verse counts as still loading. A null note
                    // inside a finished load means the source has no note for this verse.
                    val note = loadedNote.second
                    if (note == null) {
                        Text(tr("{0} has no note on this verse.", name), color = colors.outline, style = MaterialTheme.typography.bodyMedium)
                    } else {
                        Text(note.body.trim(), Modifier.testTag("studyNote"), style = MaterialTheme.typography.bodyLarge)
                        // The attribution line joins the author and the translated years with a
                        // middle dot.
                        Text(
                            source.author + " \u00b7 " + tr(source.yearsEn),
                            Modifier.padding(top = 6.dp),
                            color = colors.outline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                } else {
                    // Shown while the sections load, because the loaded note is then null.
                    Text(tr("Loading…"), color = colors.outline, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The built-in notes being non-null means the load has finished, so a null note here
            // means there is no note, not that it is still loading. While loading, built-in mode
            // shows nothing.
            if (builtIn && builtInNotes != null && builtInNote == null) {
                Text(tr("No commentary note on this verse."), color = colors.outline, style = MaterialTheme.typography.bodyMedium)
            }
            if (builtIn && builtInNote != null) {
                // The text is trimmed before the search, and the pattern needs a newline before
                // "(", so a note that begins with its sources line keeps all of it as body.
                val attrText = builtInNote.body.trim()
                // The sources line starts on a new line with "(Sources:" or one of its translations.
                val srcStart = Regex("""\n\((Sources|Fuentes|资料来源|資料來源)[:：]""").find(attrText)?.range?.first
                // For "Text.\n(Sources: A, B)" the split gives body "Text." and sources "(Sources:
                // A, B)".
                val body = if (srcStart != null) attrText.substring(0, srcStart).trim() else attrText
                val src = if (srcStart != null) attrText.substring(srcStart).trim() else ""
                Text(body, Modifier.testTag("studyNote"), style = MaterialTheme.typography.bodyLarge)
                if (src.isNotEmpty()) {
                    // Drop the opening "(" and the first ")".
                    var clean = src.removePrefix("(")
                    val i = clean.indexOf(")")
                    // Continuing the example, "Sources: A, B)" becomes "Sources: A, B".
                    if (i >= 0) clean = clean.replaceRange(i, i + 1, "")
                    Text(clean, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * The "Commentary" section of the panel's "Show in this panel" menu: one row per commentary, the
 * one shown marked; one not downloaded says so.
 */
@Composable
fun CommentarySection(viewModel: BibleViewModel, panel: Panel, expanded: Boolean, onDismiss: () -> Unit) {
    // Each choice below acts on `panel.kind` through the view model and then calls `onDismiss`, so
    // the menu closes after any pick.
    DropdownMenu(expanded, onDismiss, Modifier.testTag("panelPicker")) {
        // The reader's bookmarks, highlights and notes.
        DropdownMenuItem(
            text = { Text(tr("My notes")) },
            onClick = {
                viewModel.openPanel(panel.kind, app.ui2.CommentaryKind.NOTES)
                onDismiss()
            },
            modifier = Modifier.testTag("pickMyNotes"),
            leadingIcon = { Icon(Icons.Filled.Bookmarks, null) },
        )
        // The sketch pages, then a new one.
        Column(Modifier.padding(horizontal = 16.dp)) { SectionHeader(tr("Sketch pages")) }
        // Hidden sketch pages are left out of the menu.
        for (page in viewModel.sketchPages.filter { !it.hidden }) {
            // The check mark shows only when this panel is showing a sketch and that sketch is
            // this page.
            DropdownMenuItem(
                text = { Text(page.title) },
                onClick = {
                    viewModel.showSketch(panel.kind, page.id)
                    onDismiss()
                },
                modifier = Modifier.testTag("pickSketch:" + page.title),
                leadingIcon = { Icon(Icons.Filled.Edit, null) },
                trailingIcon = if (panel.view == app.ui2.CommentaryKind.SKETCH && page.id == viewModel.shownSketch.longValue) ({ Icon(Icons.Filled.Check, tr("Showing")) }) else null,
            )
        }
        // Always listed after the existing pages, whether or not there are any.
        DropdownMenuItem(
            text = { Text(tr("New sketch page")) },
            onClick = {
                viewModel.newSketchPage(panel.kind)
                onDismiss()
            },
            modifier = Modifier.testTag("pickNewSketch"),
            leadingIcon = { Icon(Icons.Filled.Add, null) },
        )
        // The ready-made pages: each makes a new sketch page from its own.
        Column(Modifier.padding(horizontal = 16.dp)) { SectionHeader(tr("Ready-made pages")) }
        // One row per catalog entry; picking one adds a new page rather than opening an existing
        // one.
        for (ready in app.ui2.SketchCatalog.entries) {
            DropdownMenuItem(
                text = { Text(tr(ready.title)) },
                onClick = {
                    viewModel.newReadyMadePage(panel.kind, ready)
                    onDismiss()
                },
                modifier = Modifier.testTag("readyMade:" + ready.id),
                leadingIcon = { Icon(Icons.Filled.Add, null) },
            )
        }
        Column(Modifier.padding(horizontal = 16.dp)) { SectionHeader(tr("Commentary")) }
        // Null unless the panel is showing a commentary, so no commentary row is checked while the
        // panel shows notes or a sketch.
        val selectedId = viewModel.commentarySource.value.takeIf { panel.view == app.ui2.CommentaryKind.COMMENTARY }
        for (commentary in Commentaries.all) {
            // For example "author · covers" for an installed commentary, with " · download" added
            // for one that is not installed. The separator is part of that translated text.
            val subtitle = tr(commentary.author) + " \u00b7 " + tr(commentary.coversEn) +
                if (Commentaries.isInstalled(viewModel.context, commentary.id)) "" else tr(" \u00b7 download")
            DropdownMenuItem(
                text = {
                    Column {
                        // The name on the first line, with author, coverage and download state
                        // under it.
                        Text(tr(commentary.nameEn))
                        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                },
                onClick = {
                    viewModel.showCommentary(panel.kind, commentary.id)
                    onDismiss()
                },
                modifier = Modifier.testTag("pickCommentary:" + commentary.id),
                leadingIcon = { Icon(Icons.AutoMirrored.Filled.LibraryBooks, null) },
                trailingIcon = if (commentary.id == selectedId) ({ Icon(Icons.Filled.Check, tr("Showing")) }) else null,
            )
        }
    }
}
