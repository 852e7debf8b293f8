/*
 * Draws the About content in one of three forms picked by tab: a close-and-back button row, the
 * version text with its own buttons, or a section that wraps the second form. The tab 1 first
 * button sets dialogOpen to true and the tab 0 first button sets it back to false; onBack is
 * passed through.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.ApplicationHolder
import app.bible.ui.getLocalizedString as LocalizedText

@Composable
internal fun AboutPanels(tab: Int, onBack: () -> Unit, dialogOpen: MutableState<Boolean>) {
    when (tab) {
        0 -> { // Two-button row
            Row {
                TextButton(onClick = { dialogOpen.value = false }, content = AboutRowLabels.primary)
                TextButton(onClick = onBack, content = AboutRowLabels.secondary)
            }
        }
        1 -> { // About text and buttons
            // The {0} placeholder is filled with appVersion of the application from
            // ApplicationHolder.
            Text(LocalizedText("Ink & Word, version {0}. Works offline; only online Bibles, the AI chat and anonymous usage statistics use the internet.", appVersion(ApplicationHolder.application)))
            Row(Modifier.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { dialogOpen.value = true }, content = AboutLabels.primary)
                TextButton(onClick = onBack, content = AboutLabels.secondary)
            }
        }
        else -> { // Searchable About section
            // Any other tab, such as 2 or -1, lands here, and the section content renders tab 1.
            SettingsSection(arrayOf(LocalizedText("About"), "version", "credits", "licences")) {
                AboutPanels(1, onBack, dialogOpen)
            }
        }
    }
}
