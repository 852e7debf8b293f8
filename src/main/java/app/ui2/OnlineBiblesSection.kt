/*
 * Builds the online Bibles part of the settings screen from view model state plus three remembered
 * states that live while the section stays composed. Each of the four key rows edits a local copy
 * of a stored key and writes it back through saveBibleKey. The catalog button fetches YouVersion's
 * list off the main thread and stores either the list or an error message; the body then draws one
 * row per entry. The clear button only raises a flag, and the dialog it opens is the one place
 * that calls clearDownloads.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.BibleInfo
import app.bible.OnlineBibles
import app.bible.ui.getLocalizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings → Bibles, its Online Bibles section (SettingsContent's case 10, SettingsRows.onlineBibles):
 * a key for each service, kept with Save key and taken away with Forget key; Add an online Bible…,
 * YouVersion's catalog (BibleDownloadsContent's online rows); and Clear downloaded text, which asks first.
 */
@Composable
fun onlineBiblesSection(viewModel: BibleViewModel) {
    // Set by the clear button and read by the dialog below; every way out of the dialog sets it
    // back to false.
    val clearing = remember { mutableStateOf(false) }
    // Null until a fetch succeeds, so no rows are drawn before then; each later success replaces
    // the whole list.
    val catalog = remember { mutableStateOf<List<BibleInfo>?>(null) }
    // Reset at the start of every tap, so an old message goes away while the new request runs; the
    // last good catalog stays shown.
    val catalogError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(getLocalizedString("Online Bibles"), style = MaterialTheme.typography.titleMedium)
        // The first argument is the name passed to saveBibleKey; the last is the view model's own
        // state, which KeyRow compares against and resets from.
        KeyRow(viewModel, "apiBibleKey", getLocalizedString("API.Bible (CSB, NKJV, MSG)"), viewModel.apiBibleKey)
        KeyRow(viewModel, "esvKey", getLocalizedString("Crossway (the ESV)"), viewModel.esvKey)
        KeyRow(viewModel, "nltKey", getLocalizedString("Tyndale (the NLT)"), viewModel.nltKey)
        KeyRow(viewModel, "youversionKey", getLocalizedString("YouVersion"), viewModel.youVersionKey)
        TextButton(onClick = {
            catalogError.value = null
            scope.launch {
                // The network call runs on the IO dispatcher, and runCatching turns any thrown
                // error into the failure branch; an error without a message shows the "no
                // internet" text.
                runCatching { withContext(Dispatchers.IO) { OnlineBibles.youVersionCatalog() } }
                    .onSuccess { catalog.value = it }
                    .onFailure { catalogError.value = getLocalizedString("Couldn't reach YouVersion: {0}", it.message ?: getLocalizedString("no internet")) }
            }
        }, modifier = Modifier.testTag("addOnlineBible")) { Text(getLocalizedString("Add an online Bible…")) }
        catalogError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // orEmpty makes a null catalog draw nothing.
        for (info in catalog.value.orEmpty()) {
            Row(Modifier.fillMaxWidth().testTag("online-" + info.shortName), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(info.longName)
                    Text(info.shortName, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
                }
                // Once a Bible is added, the check mark replaces the button.
                if (OnlineBibles.youVersionBibles.any { it.id == info.id }) {
                    Icon(Icons.Filled.Check, contentDescription = getLocalizedString("Added"))
                } else {
                    // The check mark only appears once youVersionBibles holds an entry with this
                    // id.
                    TextButton(onClick = { viewModel.addOnlineVersion(info) }, modifier = Modifier.testTag("addOnline:" + info.shortName)) {
                        Text(getLocalizedString("Add"))
                    }
                }
            }
        }
        TextButton(onClick = { clearing.value = true }, modifier = Modifier.testTag("clearDownloads")) {
            Text(getLocalizedString("Clear downloaded text"))
        }
    }
    // Placed outside the Column, so the dialog does not take part in the section's layout.
    if (clearing.value) {
        AlertDialog(
            onDismissRequest = { clearing.value = false },
            title = { Text(getLocalizedString("Clear downloaded text?")) },
            text = {
                Text(getLocalizedString("The text of every online Bible is removed from this device. Your notes, highlights and ink stay. Chapters download again when you read them, so you'll need the internet."))
            },
            confirmButton = {
                TextButton(onClick = { clearing.value = false; viewModel.clearDownloads(null) }, modifier = Modifier.testTag("confirmClear")) {
                    // The confirm action lowers the flag before clearing, so the dialog closes
                    // even if clearing takes a while.
                    Text(getLocalizedString("Clear"))
                }
            },
            dismissButton = { TextButton(onClick = { clearing.value = false }) { Text(getLocalizedString("Cancel")) } },
        )
    }
}

/** A service's key: the field, Save key and, once there is one, Forget key. */
@Composable
private fun KeyRow(viewModel: BibleViewModel, name: String, label: String, key: MutableState<String>) {
    // Keyed on the stored value: typing leaves the key unchanged, so the edits stay. When the
    // stored key changes, for example from "abc" to "" after Forget key, the field resets to the
    // new value.
    val typed = remember(key.value) { mutableStateOf(key.value) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            typed.value, { typed.value = it }, Modifier.weight(1f).testTag("key:$name"),
            label = { Text(label + " · " + getLocalizedString("API key")) }, singleLine = true,
        )
        // Saves whatever the field holds, including an empty string.
        TextButton(onClick = { viewModel.saveBibleKey(name, typed.value) }, modifier = Modifier.testTag("saveKey:$name")) {
            Text(getLocalizedString("Save key"))
        }
        // Depends on the stored key, not the typed text, so the button shows only once a key has
        // been saved.
        if (key.value.isNotEmpty()) {
            // Forgetting is a save of the empty string under the same name.
            TextButton(onClick = { viewModel.saveBibleKey(name, "") }, modifier = Modifier.testTag("forgetKey:$name")) {
                Text(getLocalizedString("Forget key"))
            }
        }
    }
}
