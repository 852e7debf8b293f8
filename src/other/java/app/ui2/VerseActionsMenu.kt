/*
 * Builds the dropdown entries for one verse inside a menu column, in the order they appear on
 * screen. Each entry pairs a text slot with a remembered click handler that gets the view model,
 * the verse position or number, and the shared noteState. Two entries are conditional: the note
 * entry needs a non-blank stored note for the position, and the last entry needs viewModel.state
 * to be true.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bible.model.VerseRef
import app.callbacks.ToolbarContent

@Composable
fun ColumnScope.VerseActionsMenu(
    onVerseClick: () -> Unit,
    viewModel: BibleViewModel,
    position: VerseRef,
    bookmarks: androidx.compose.ui.platform.ClipboardManager,
    verseNumber: Int,
    verseLabel: String,
    showNoteButton: Boolean,
    noteState: MutableState<Boolean>,
    showBookmarkChip: Boolean,
    readAloudState: MutableState<Boolean>
) {
    // The first two entries pass their flags only to ToolbarContent, so showNoteButton and
    // showBookmarkChip shape the label while the handlers are built either way.
    DropdownMenuItem(
        text = {
            ToolbarContent(2, showNoteButton)
        },
        onClick = remember(onVerseClick, viewModel, position) {
            // remember builds a new handler only when a listed key changes. noteState is never a
            // key, so a replaced noteState instance reaches a handler only when a key changes too,
            // and every entry here works this way.
            VerseMenuAction(onVerseClick, viewModel, position, noteState, 2)
        },
        modifier = Modifier.testTag("noteButton")
    )
    DropdownMenuItem(
        text = {
            ToolbarContent(3, showBookmarkChip)
        },
        onClick = remember(viewModel, position) {
            BookmarkAction(viewModel, position, noteState, 8)
        },
        modifier = Modifier.testTag("bookmarkChip")
    )
    DropdownMenuItem(
        text = VerseMenuTexts.verseNumberText,
        onClick = remember(bookmarks, viewModel, verseNumber) {
            VerseNumberAction(bookmarks, viewModel, verseNumber, noteState, 1)
        }
    )
    DropdownMenuItem(
        text = VerseMenuTexts.verseLabelText,
        onClick = remember(viewModel, verseLabel, verseNumber, bookmarks) {
            VerseLabelAction(viewModel, verseLabel, verseNumber, bookmarks, noteState, 1)
        }
    )
    DropdownMenuItem(
        text = VerseMenuTexts.positionText,
        onClick = remember(onVerseClick, viewModel, position) {
            VerseMenuAction(onVerseClick, viewModel, position, noteState, 3)
        }
    )
    // Only offered when the verse already carries a non-blank note
    val note = viewModel.db.lookupVerse(position.book, position.chapter, position.verse)
    // The lookup runs on every composition of this menu. A missing note, or one holding only
    // whitespace, leaves the entry out.
    if (note != null && !note.text.isBlank()) {
        DropdownMenuItem(
            text = VerseMenuTexts.noteText,
            onClick = remember(viewModel, position, note) {
                // The note object is a key, so a different note for the same position yields a new
                // handler. This is the only action that also gets readAloudState.
                NoteAction(viewModel, position, note, noteState, readAloudState, 1)
            },
            modifier = Modifier
        )
    }
    // Only the note, bookmark and read-aloud entries carry test tags, so UI tests can find only
    // these three by tag.
    DropdownMenuItem(
        text = VerseMenuTexts.readAloudText,
        onClick = remember(onVerseClick, viewModel, position) {
            VerseMenuAction(onVerseClick, viewModel, position, noteState, 4)
        },
        modifier = Modifier.testTag("readAloudHere")
    )
    // The flag is read during composition, so the entry exists only if it is true when the menu
    // composes.
    if (viewModel.state.value) {
        DropdownMenuItem(
            text = VerseMenuTexts.stateText,
            onClick = remember(viewModel, verseNumber, verseLabel, onVerseClick) {
                VerseStateAction(viewModel, verseNumber, verseLabel, onVerseClick, noteState, 1)
            },
            modifier = Modifier
        )
    }
}
