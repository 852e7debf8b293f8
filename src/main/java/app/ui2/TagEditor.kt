/*
 * Shows a tag button for one key and, while a flag is set, a dialog that edits a working copy of
 * that key's tags. The copy is read from the view model's tag map when the dialog opens, changed
 * by chip taps and by add, and written back through saveTags only on Done; Cancel or dismissal
 * drops it. add is the shared step that turns the text field's content into a tag.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

/**
 * The tag button of a highlight ("h:" and its id) or a note ([item]), as the decompiled lists
 * (VerseListContent3) place it: its icon says "Add tags" or "Tags (n)" (TagsSection's variant 1),
 * and a tap opens the editor, where tags are added from the field and taken away by their chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagEditor(viewModel: BibleViewModel, item: String) {
    val editing = remember { mutableStateOf(false) }
    // A key with no entry counts as 0 tags, which also picks the "Add tags" label and the outline
    // tint below.
    val count = viewModel.tagsByKey[item]?.size ?: 0
    val label = if (count == 0) getLocalizedString("Add tags") else getLocalizedString("Tags ({0})", count)
    IconButton({ editing.value = true }, Modifier.testTag("tags:$item")) {
        Icon(Icons.Outlined.LocalOffer, label, tint = if (count == 0) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary)
    }
    // The early return leaves the dialog's remembered states out of the composition while it is
    // closed, so each opening starts from the saved tags and an empty field rather than from the
    // last unsaved edits.
    if (!editing.value) return
    val tags = remember { mutableStateOf(viewModel.tagsByKey[item].orEmpty().toList()) }
    val input = remember { mutableStateOf("") }
    val addAction = remember { TagEditorAddAction(tags, input) }
    AlertDialog(
        onDismissRequest = { editing.value = false },
        title = { Text(label) },
        text = {
            Column {
                FlowRow(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)) {
                    for (tag in tags.value) {
                        // Tapping a chip builds a new list without that tag; assigning it to the
                        // state redraws the row.
                        InputChip(true, { tags.value = tags.value - tag }, { Text("#$tag") }, Modifier.testTag("tag:$tag"),
                            trailingIcon = { Icon(Icons.Filled.Close, getLocalizedString("Remove"), Modifier.padding(2.dp)) })
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(input.value, { input.value = it }, Modifier.weight(1f).testTag("tagInput"), singleLine = true,
                        placeholder = { Text(getLocalizedString("New tag")) },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { addAction() }))
                    TextButton(addAction, Modifier.testTag("addTag")) { Text(getLocalizedString("Add")) }
                }
            }
        },
        confirmButton = {
            TextButton({
                // What is still in the field is kept too.
                add(tags, input)
                // add changes the state at once, so this reads the list with the field's text in
                // it: tags [a] and a field holding " b " save [a, b].
                viewModel.saveTags(item, tags.value)
                editing.value = false
            }, Modifier.testTag("saveTags")) { Text(getLocalizedString("Done")) }
        },
        dismissButton = { TextButton({ editing.value = false }) { Text(getLocalizedString("Cancel")) } },
    )
}

/** Moves the field's text, trimmed, into the tags once; the field is emptied. */
fun add(tagsState: MutableState<List<String>>, inputState: MutableState<String>) {
    val tag = inputState.value.trim()
    // Blank text and a tag already in the list add nothing, yet the next line still empties the
    // field; "  peace " becomes "peace".
    if (tag.isNotEmpty() && tag !in tagsState.value) tagsState.value = tagsState.value + tag
    inputState.value = ""
}
