/*
 * Builds the verse-level UI over the reader: a bar for the current verse, a long-press menu, a
 * details dialog and a note editor. Each reads the chapter's highlights or notes from the view
 * model's chapterState and verse text from findVerseText, and hands actions back to the view
 * model, such as copying, sharing, reading aloud, opening verses or saving notes. The menu and
 * dialogs keep no saved state of their own; the caller decides when they show, through open,
 * onDismiss or openNote(null).
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.bible.model.ChapterData
import app.bible.model.CrossRef
import app.bible.model.VerseRef
import app.bible.ui.getLocalizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The verse bar over the reader for the verse at [position] in [version]. */
@Composable
fun VerseBar(viewModel: BibleViewModel, position: VerseRef, version: String) {
    // Verses come from the loaded chapter keyed by version, book and chapter; when that chapter is
    // not loaded the list is empty.
    val verses = viewModel.loadedChapters[Triple(version, position.book, position.chapter)]?.verses.orEmpty()
    val selected = viewModel.chapterState(position.book, position.chapter).highlights.forVerse(version, verses, position.verse)
    Surface(Modifier.widthIn(max = 560.dp).testTag("verseBar"), shape = RoundedCornerShape(20.dp), shadowElevation = 6.dp) {
        // The HighlightActions instance is remembered per position and version, so moving to
        // another verse builds a new one while recompositions reuse it.
        VerseBarContent(
            viewModel, position.id, selected, remember(position, version) { HighlightActions(position, version) }, rememberCoroutineScope(),
            position, viewModel.findVerseText(position.id, version).orEmpty(), LocalClipboardManager.current,
        )
    }
}

/** The menu a long press opens on verse [verse] of [chapter]; [open] closes it. */
@Composable
fun VerseMenu(viewModel: BibleViewModel, chapter: ChapterData, verse: Int, open: MutableState<Boolean>, onDetails: () -> Unit) {
    // Each verse has one, so a closed menu reads nothing.
    if (!open.value) return
    val clipboard = LocalClipboardManager.current
    val position = VerseRef(chapter.book, chapter.chapter, verse)
    val id = position.id
    // The same label serves the copied reference, the share title and the message shown after
    // copying.
    val label = viewModel.verseRangeLabel(id, id)
    val highlight = viewModel.chapterState(chapter.book, chapter.chapter).highlights.forVerse(chapter.version, chapter.verses, verse)
    DropdownMenu(open.value, { open.value = false }) {
        // Every entry built by item closes the menu before its action runs.
        @Composable
        fun item(text: String, tag: String, action: () -> Unit) =
            DropdownMenuItem({ Text(text) }, { open.value = false; action() }, Modifier.testTag(tag))
        // Closes the menu itself.
        DropdownMenuItem({ Text(getLocalizedString("Copy verse")) }, { CopyVerseAction(viewModel, chapter.version, id, clipboard, open, 0).invoke() }, Modifier.testTag("copyVerse"))
        item(getLocalizedString("Copy reference"), "copyReference") {
            clipboard.setText(AnnotatedString(label))
            viewModel.showMessage(getLocalizedString("Copied {0}.", label))
        }
        item(getLocalizedString("Share"), "shareVerse") {
            // When no text is found for the verse, nothing is shared.
            viewModel.findVerseText(id, chapter.version)?.let { viewModel.shareSelection("$label (${chapter.version})", it) }
        }
        item(getLocalizedString("Read aloud from here"), "readAloudHere") { viewModel.listen(position) }
        item(getLocalizedString("Ask AI"), "askAi") { viewModel.askAi(id, chapter.version) }
        item(getLocalizedString("More for this verse"), "verseDetails", onDetails)
        // The removal entry exists only when this verse has a highlight, and it passes that
        // highlight's own colour.
        if (highlight != null) item(getLocalizedString("Remove highlight"), "removeHighlight") {
            // The menu is gone by then, so the view model's scope runs it.
            viewModel.viewModelScope.launch { HighlightActions(position, chapter.version).apply(highlight, viewModel, highlight.color, true) }
        }
    }
}

/** The verse at [position] of [chapter] with its note and its cross-references, which open their verses. */
@Composable
fun VerseDetails(viewModel: BibleViewModel, chapter: ChapterData, position: VerseRef, onDismiss: () -> Unit) {
    val id = position.id
    val refs by produceState(emptyList<CrossRef>(), id, chapter.version) {
        // Cross-references load on the IO dispatcher; until they arrive the list is empty, and a
        // change of verse or version restarts the load.
        value = withContext(Dispatchers.IO) { viewModel.crossRefs(id, chapter.version) }
    }
    // The note shown is the first whose range, both ends included, holds this verse: a note on
    // verses 3 to 5 shows for verse 4.
    val note = viewModel.chapterState(position.book, position.chapter).notes.firstOrNull { it.verse <= position.verse && position.verse <= it.endVerse }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { Text(getLocalizedString("Close")) } },
        title = { Text(viewModel.verseRangeLabel(id, id)) },
        text = {
            Column(Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState()).testTag("verseDetailsText")) {
                // An empty string is shown when no text is found for the verse.
                Text(viewModel.findVerseText(id, chapter.version).orEmpty())
                if (note != null) Text(note.text, Modifier.padding(top = 12.dp), color = MaterialTheme.colorScheme.primary)
                // The source line is shown only when there is at least one cross-reference.
                if (refs.isNotEmpty()) {
                    Text(
                        getLocalizedString("Cross-references: OpenBible.info (CC BY)"),
                        Modifier.padding(top = 16.dp, bottom = 4.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                for (ref in refs) {
                    Column(Modifier.clickable {
                        // The dialog is dismissed before the target verse opens.
                        onDismiss()
                        // toStart packs book, chapter and verse as book * 1000000 + chapter * 1000
                        // + verse: 43003016 opens book 43, chapter 3, verse 16.
                        viewModel.openVerse(ref.toStart / 1000000, ref.toStart / 1000 % 1000, ref.toStart % 1000)
                    }.padding(vertical = 6.dp)) {
                        Text(viewModel.verseRangeLabel(ref.toStart, ref.toEnd), style = MaterialTheme.typography.titleSmall)
                        if (ref.preview.isNotEmpty()) Text(ref.preview, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        },
    )
}

/** Writes the note on the verse at [position]. */
@Composable
fun NoteDialog(viewModel: BibleViewModel, position: VerseRef) {
    // Keyed on position, the text is read again when another verse is opened, from the note that
    // starts exactly at that verse; no such note gives an empty field.
    var text by remember(position) {
        mutableStateOf(viewModel.chapterState(position.book, position.chapter).notes.firstOrNull { it.verse == position.verse }?.text.orEmpty())
    }
    // Done only calls saveNote with the edited text; Cancel and outside taps call openNote(null)
    // and drop the edit.
    AlertDialog(
        onDismissRequest = { viewModel.openNote(null) },
        confirmButton = { TextButton({ viewModel.saveNote(position, text) }, Modifier.testTag("saveNote")) { Text(getLocalizedString("Done")) } },
        dismissButton = { TextButton({ viewModel.openNote(null) }) { Text(getLocalizedString("Cancel")) } },
        title = { Text(viewModel.verseRangeLabel(position.id, position.id)) },
        text = { OutlinedTextField(text, { text = it }, Modifier.testTag("noteText")) },
    )
}
