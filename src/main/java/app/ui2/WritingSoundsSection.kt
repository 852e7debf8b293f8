package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

/**
 * The writing sounds' settings, as ToolPanelContent's kind 1 draws them: on or off, and,
 * only while they are on, their volume ([SoundVolumeSection], kind 0). Both are kept in the settings
 * and reach the player at once.
 */
@Composable
fun WritingSounds(vm: BibleViewModel) {
    val enabled = remember { mutableStateOf(vm.writingSoundsEnabled()) }
    Column {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(getLocalizedString("Writing sounds"))
                Text(getLocalizedString("A soft pen-on-paper sound as you write"), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Switch(enabled.value, {
                enabled.value = it
                vm.setWritingSoundsEnabled(it)
            }, Modifier.testTag("writingSounds"))
        }
        // The volume row appears only while writing sounds are on.
        if (enabled.value) SoundVolumeSection(vm)
    }
}

/** The writing sounds' volume, 0 to 1 (Slider's own range). */
@Composable
fun SoundVolumeSection(vm: BibleViewModel) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed label width keeps the slider start aligned across rows.
        Text(getLocalizedString("Sound volume"), Modifier.width(170.dp))
        Slider(vm.soundVolume.floatValue, { vm.updateSoundVolume(it) }, Modifier.weight(1f).testTag("soundVolume"))
    }
}
