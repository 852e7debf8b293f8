/*
 * Shows a modal form for importing a Bible from files already picked, which the view model keeps
 * in importFiles. Confirm passes those files with the three typed fields to importVersion. Cancel
 * or dismissal sets importFiles to an empty list.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bible.ui.getLocalizedString as tr

/** The import form over the screen, for the files picked: the version's short code, name and copyright line. */
@Composable
fun ImportVersionForm(viewModel: BibleViewModel) {
    val files = viewModel.importFiles.value
    // The fields start empty again whenever another set of files arrives, since files is the
    // remember key.
    val code = remember(files) { mutableStateOf("") }
    val name = remember(files) { mutableStateOf("") }
    val copyright = remember(files) { mutableStateOf("") }
    // Confirm hands the fields to importVersion as typed and leaves importFiles unchanged. Both
    // Cancel and a dismissal empty importFiles.
    AlertDialog(
        onDismissRequest = { viewModel.importFiles.value = emptyList() },
        title = { Text(tr("Import a Bible")) },
        text = {
            Column {
                // Each field holds a single line, and its test tag names the field.
                OutlinedTextField(code.value, { code.value = it }, Modifier.testTag("importCode"), label = { Text(tr("Short code")) }, singleLine = true)
                OutlinedTextField(name.value, { name.value = it }, Modifier.testTag("importName"), label = { Text(tr("Name")) }, singleLine = true)
                OutlinedTextField(copyright.value, { copyright.value = it }, Modifier.testTag("importCopyright"), label = { Text(tr("Copyright")) }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton({ viewModel.importVersion(files, code.value, name.value, copyright.value) }, Modifier.testTag("importConfirm")) { Text(tr("Import")) }
        },
        dismissButton = { TextButton({ viewModel.importFiles.value = emptyList() }) { Text(tr("Cancel")) } },
    )
}
