/*
 * Shows a language-choice dialog that the user can leave only through its own buttons. Back
 * presses and outside taps are switched off, and onDismissRequest does nothing. The dialog is not
 * held to the platform's default width. The pending choice lives in remembered state that the
 * options and the confirm button share.
 */
package app.ui2

import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** "Choose a language" in each offered language, keyed by language tag. */
val languageChoices = mapOf(
    "en" to "Choose a language",
    "es" to "Elige un idioma",
    "ta" to "\u0bae\u0bca\u0bb4\u0bbf\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd",
    "zh-Hans" to "\u9009\u62e9\u8bed\u8a00",
    "zh-Hant" to "\u9078\u64c7\u8a9e\u8a00",
)

/** Dialog asking the user to pick a language. */
@Composable
fun LanguageAsk(vm: BibleViewModel) {
    // Starts from the initial language rather than the current one, and is remembered so that
    // recomposition does not reset a pick.
    val selected = remember { mutableStateOf(BibleViewModel.initialLanguage()) }
    // Read once per composition and passed to the options and both buttons.
    val current = vm.languageCode()
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { LanguageConfirmButton(vm, selected, current) },
        modifier = Modifier.testTag("languageAsk"),
        dismissButton = { LanguageDismissButton(vm, current) },
        title = { LanguageDialogTitle(vm) },
        text = { LanguageOptions(vm, current, selected) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    )
}
