package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

// App language: LanguageAsk's parts, as LanguageScreenContent (kept out of the build, its specification) draws them.

/** "Choose a language" in the language the dialog starts on, and in English beside it. */
@Composable
fun LanguageDialogTitle(@Suppress("UNUSED_PARAMETER") vm: BibleViewModel) {
    val own = languageChoices[BibleViewModel.initialLanguage()]
    val english = languageChoices.getValue("en")
    Text(if (own == null || own == english) english else "$own \u00b7 $english")
}

/** Continue (mode 1), shown only while no language is being fetched: the selected language becomes the app's. */
@Composable
fun LanguageConfirmButton(vm: BibleViewModel, selected: MutableState<String>, current: String?) {
    if (current != null) return
    TextButton(onClick = {
        vm.setLanguage(selected.value)
        vm.languageAskOpen.value = false
    }, modifier = Modifier.testTag("languageContinue")) { Text(getLocalizedString("Continue")) }
}

/** The secondary button: stops a fetch that runs, else closes with the language as it is. */
@Composable
fun LanguageDismissButton(vm: BibleViewModel, current: String?) {
    TextButton(onClick = {
        if (current != null) vm.languageDownload.value = null else vm.languageAskOpen.value = false
    }, modifier = Modifier.testTag("languageNotNow")) { Text(getLocalizedString(if (current != null) "Cancel" else "Not now")) }
}

/** The language list (mode 2): a row with a radio button per language, which can be picked while nothing is fetched, and a fetch's progress. */
@Composable
fun LanguageOptions(vm: BibleViewModel, current: String?, selected: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        for ((code, name) in vm.languages()) {
            val isSelected = selected.value == code
            Row(
                Modifier.fillMaxWidth().clickable(current == null) { selected.value = code }.padding(vertical = 2.dp)
                    .semantics { this.selected = isSelected }.testTag("language-$code"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(isSelected, { selected.value = code }, enabled = current == null)
                Text(name, style = MaterialTheme.typography.titleMedium)
            }
        }
        if (current != null) {
            val name = vm.languages().firstOrNull { it.first == current }?.second ?: current
            Text(getLocalizedString("Downloading {0}\u2026", name), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
            val progress = vm.downloadProgress[current]
            if (progress != null) LinearProgressIndicator({ progress }, Modifier.fillMaxWidth()) else LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
