/*
 * Lists the reader's marks as a sorted, optionally grouped lazy list, and routes row and group
 * actions through one shared dialog state. MyNotesPanel loads the items from viewModel.myNotes()
 * again whenever marksChanged or noteGroupMoves changes. It sorts them with sortMine by the chosen
 * NoteSort, and under SUBJECT it puts a header above each group. Each MineRow and GroupHeader
 * writes into the same dialog state: a MineItem asks for a move and a String group id asks for a
 * rename. After the column, MyNotesPanel shows the matching GroupDialog, whose Cancel and
 * dismissal set that state back to null.
 */
package app.panels

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BorderColor
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString
import app.ui2.BibleViewModel
import app.ui2.MineItem
import app.ui2.MineRowOpenAction
import app.ui2.NoteGroupCallback
import app.ui2.NoteSort
import app.ui2.TagEditor
import app.ui2.sortMine

/**
 * My notes: the reader's bookmarks, highlights and notes, newest first, in Bible order or in their
 * groups (a bookmark's folder, else the group it was moved to). A row opens its verse; its menu
 * moves it to another group, and a group's name can be changed.
 */
@Composable
fun MyNotesPanel(viewModel: BibleViewModel) {
    // Reading these state values here makes the panel recompose when marks or group moves change,
    // and they are passed on as produceState keys so the list is loaded again.
    val changed = viewModel.marksChanged.intValue
    val moves = viewModel.noteGroupMoves.value
    // Starts as null, so only the sort chips show until myNotes() returns; the producer runs again
    // each time changed or moves differs from its last keys.
    val items by produceState<List<MineItem>?>(null, changed, moves) { value = viewModel.myNotes() }
    val sort = viewModel.noteSort.value
    // A row being moved (MineItem) or a group being renamed (its id), as NoteGroupCallback closes it.
    val dialog = remember { mutableStateOf<Any?>(null) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per NoteSort entry in declaration order; the when below is an expression
            // with no else, so a new entry will not compile until it gets a label here.
            for (option in NoteSort.entries) {
                val label = when (option) {
                    NoteSort.DATE -> "By date"
                    NoteSort.BIBLE -> "Bible order"
                    NoteSort.SUBJECT -> "By group"
                }
                // Whether a chip is selected comes from viewModel.noteSort, so a tap only asks
                // sortNotes to change it and the chips follow on the next recomposition; the test
                // tag reads, for example, mineSort:bible.
                FilterChip(sort == option, { viewModel.sortNotes(option) }, { Text(getLocalizedString(label)) },
                    Modifier.testTag("mineSort:" + option.name.lowercase()))
            }
        }
        val list = items
        // While loading (null) nothing shows under the chips; a loaded but empty list shows a hint
        // instead of an empty LazyColumn.
        if (list == null) return@Column
        if (list.isEmpty()) {
            Text(
                getLocalizedString("Bookmarks, highlights and notes you make on verses show here."),
                Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            return@Column
        }
        // Sorting is done on each recomposition from the unsorted list, so changing the sort needs
        // no reload from the view model.
        val sorted = sortMine(list, sort)
        LazyColumn(Modifier.fillMaxSize().testTag("myNotes")) {
            if (sort == NoteSort.SUBJECT) {
                // groupBy keeps the groups in the order each first appears in sorted, and each
                // group's rows in sorted order, so the group order follows what sortMine gives for
                // SUBJECT.
                for ((group, rows) in sorted.groupBy { it.group }) {
                    // LazyColumn keys must be unique, so header keys carry a group: prefix to keep
                    // them apart from the rows' own keys.
                    item(key = "group:$group") { GroupHeader(viewModel, group, dialog) }
                    // The index handed to a row is its position in the whole sorted list, not
                    // within its group, so a row gets the same index in both layouts.
                    items(rows, key = { it.key }) { MineRow(viewModel, sorted.indexOf(it), it, dialog) }
                }
            } else {
                items(sorted, key = { it.key }) { MineRow(viewModel, sorted.indexOf(it), it, dialog) }
            }
        }
    }
    // Picks the dialog by the runtime type of the shared state: a MineItem, set by a row's menu,
    // opens Move; a String group id, set by a header, opens Rename; null shows no dialog. The
    // placeholder shows the current group's name.
    when (val target = dialog.value) {
        is MineItem -> GroupDialog(getLocalizedString("Move to group"), viewModel.noteGroupName(target.group), dialog, false) {
            // Move passes blankToo false, so an empty name never reaches moveMineItem; the move
            // itself, and closing by way of the dialog state it receives, are left to the view
            // model.
            viewModel.moveMineItem(target, it, dialog)
        }
        is String -> GroupDialog(getLocalizedString("Rename group"), viewModel.noteGroupName(target), dialog, true) {
            // Rename passes blankToo true, so even a blank name reaches NoteGroupCallback, which
            // gets the group id, the dialog state and 0 as given.
            NoteGroupCallback(viewModel, target, dialog, 0).invoke(it)
        }
    }
}

/**
 * Shows a group's display name from noteGroupName and a pencil button that writes the raw group id
 * into dialog, which MyNotesPanel reads as a rename request.
 */
@Composable
private fun GroupHeader(viewModel: BibleViewModel, group: String, dialog: MutableState<Any?>) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the name take the spare width and pushes the pencil button to the row's
        // end.
        Text(viewModel.noteGroupName(group), Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
        IconButton({ dialog.value = group }, Modifier.testTag("renameGroup:$group")) {
            Icon(Icons.Filled.Edit, getLocalizedString("Rename group"))
        }
    }
}

/** One bookmark, highlight or note: its reference, what it says and when; a tap opens its verse. */
@Composable
private fun MineRow(viewModel: BibleViewModel, index: Int, item: MineItem, dialog: MutableState<Any?>) {
    // Keyed on item and index, so a new open action is built whenever the row shows another item
    // or moves to another position.
    val open = remember(item, index) { MineRowOpenAction(index, item, viewModel) }
    val menu = remember { mutableStateOf(false) }
    // A range shows as 3-5 when endVerse is above verse; an equal or lower endVerse shows the
    // single verse, such as 3.
    val verses = if (item.endVerse > item.verse) "${item.verse}-${item.endVerse}" else "${item.verse}"
    val reference = viewModel.bookName(item.book, viewModel.currentTranslation()) + " ${item.chapter}:$verses"
    // Tagged by kind and verse (book * 1000000 + chapter * 1000 + verse), such as b:40001003.
    val tag = item.key.take(2) + (item.book * 1000000 + item.chapter * 1000 + item.verse)
    // A created time of 0 or less leaves age empty; otherwise the span from now is given to the
    // minute (60000 ms).
    val age = if (item.created > 0) DateUtils.getRelativeTimeSpanString(item.created, System.currentTimeMillis(), 60000L).toString() else ""
    Row(Modifier.fillMaxWidth().clickable(onClick = open).testTag("mineItem:$tag").padding(start = 16.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        val highlight = item.highlight
        // Icon priority: a bookmark wins, then a highlight, drawn in its own color, and anything
        // else gets the note icon.
        when {
            item.bookmark != null -> Icon(Icons.Filled.Bookmark, getLocalizedString("Bookmark"))
            highlight != null -> Icon(Icons.Filled.BorderColor, getLocalizedString("Highlight"), tint = Color(highlight.color))
            else -> Icon(Icons.Filled.EditNote, getLocalizedString("Note"))
        }
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(reference, style = MaterialTheme.typography.titleSmall)
            Text(item.text, maxLines = 2, style = MaterialTheme.typography.bodyMedium)
            // A bookmark gets its subtitle even when age is empty; a note only when its time is
            // known; anything else gets none, and an empty subtitle is not shown.
            val subtitle = when {
                item.bookmark != null -> getLocalizedString("Bookmarked {0}", age)
                item.note != null && age.isNotEmpty() -> getLocalizedString("Written {0}", age)
                else -> ""
            }
            if (subtitle.isNotEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            // Highlights and notes carry tags, as the code's lists show them (VerseListContent3).
            val tags = viewModel.tagsByKey[item.key]
            // Tags and the tag editor below are both left out for bookmarks.
            if (item.bookmark == null && tags != null) {
                Text(tags.joinToString("  ") { "#$it" }, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (item.bookmark == null) TagEditor(viewModel, item.key)
        Box {
            IconButton({ menu.value = true }, Modifier.testTag("mineMenu:$tag")) { Icon(Icons.Filled.MoreVert, getLocalizedString("More")) }
            DropdownMenu(menu.value, { menu.value = false }) {
                DropdownMenuItem({ Text(getLocalizedString("Open")) }, { menu.value = false; open() })
                // Closes the menu, then puts the item into dialog, which MyNotesPanel turns into
                // the Move dialog.
                DropdownMenuItem({ Text(getLocalizedString("Move to group")) }, { menu.value = false; dialog.value = item }, Modifier.testTag("mineMove"))
            }
        }
    }
}

/** Asks for a group's name, [name] now; OK hands it to [onDone] (a blank one only when [blankToo]), Cancel closes. */
@Composable
private fun GroupDialog(title: String, name: String, dialog: MutableState<Any?>, blankToo: Boolean, onDone: (String) -> Unit) {
    // The field starts empty rather than at name; the current name only shows as a placeholder, so
    // OK with nothing typed hands on an empty string, and only when blankToo.
    val text = remember { mutableStateOf("") }
    // Dismissal and Cancel both clear dialog; OK does not clear it here, so closing after OK is up
    // to onDone.
    AlertDialog(
        onDismissRequest = { dialog.value = null },
        title = { Text(title) },
        text = { OutlinedTextField(text.value, { text.value = it }, Modifier.testTag("groupName"), singleLine = true, placeholder = { Text(name) }) },
        confirmButton = {
            TextButton({ if (blankToo || text.value.isNotBlank()) onDone(text.value) }, Modifier.testTag("saveGroup")) { Text(getLocalizedString("OK")) }
        },
        dismissButton = { TextButton({ dialog.value = null }) { Text(getLocalizedString("Cancel")) } },
    )
}
