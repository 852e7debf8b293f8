/*
 * Renders the body of one pack's card: a header from ArticleLambda, then the name, size and
 * tagline, then exactly one action area. The area is chosen in a fixed order: an active download
 * first, then the built-in note, then update/remove actions when an installed version is given,
 * otherwise an install button. The installed version is read both from the installedVersion
 * parameter and from viewModel.storage.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.PackEntry
import app.bible.PackRepository
import app.bible.ui.BibleComposables

/**
 * Card body for one pack: a header, the pack name and size, the tagline, and
 * then the download progress, a built-in note, update/remove actions or an
 * install button, depending on the pack's state.
 */
@Composable
fun ColumnScope.ModelCardContent(
  tagline: Tagline,
  viewModel: BibleViewModel,
  selected: Boolean,
  progress: Float?,
  builtIn: Boolean,
  installedVersion: Int?,
  pack: PackEntry,
  onRemove: () -> Unit,
) {
  BoxWithConstraints(Modifier.fillMaxWidth(), content = ArticleLambda(tagline, viewModel, selected))
  Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(BibleComposables.localize(pack.name, *emptyArray()), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
      Text(BibleComposables.localize("{0} MB", viewModel.packSizeMb(pack.id)), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelLarge)
    }
    Text(BibleComposables.localize(tagline.label, *emptyArray()), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
    // The description line is omitted entirely when its localized text is empty.
    if (BibleComposables.localize(tagline.description, *emptyArray()).length > 0) {
      Text(BibleComposables.localize(tagline.description), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
    }
    // Progress is tested first, so a pack that is both built-in and downloading shows the progress
    // bar, not the built-in note.
    if (progress != null) {
      // Keyed on progress, so a new provider is built each time the fraction changes and the
      // indicator reads the current value.
      val progressProvider = remember(progress) { Function0Lambda(progress, 2) }
      LinearProgressIndicator(progress = progressProvider, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The fraction is scaled and truncated, e.g. 0.427 becomes 42, shown as "Downloading…
        // 42%".
        Text(BibleComposables.localize("Downloading\u2026 {0}%", (progress * 100).toInt()), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        val onCancel = remember(viewModel, pack) { InstallLambda(viewModel, pack, 0) }
        TextButton(onClick = onCancel, content = PackActionLabels.downloading)
      }
    } else if (builtIn) {
      Text(BibleComposables.localize("Built into this version"), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
    } else if (installedVersion != null) {
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // installedVersion only selects this branch; the version compared below is re-read from
        // storage, and a null read hides the update button.
        val installed = PackRepository.installedVersion(viewModel.storage, pack.id)
        if (installed != null) {
          // Offer an update only when the listed version is newer than the installed one
          val available = viewModel.availablePacks.value?.firstOrNull { it.id == pack.id }?.versionCode ?: 0
          // Example: listed 5 and installed 3 shows Update. A pack missing from the list, or a
          // null list, gives 0, which hides Update for any installed code of 0 or more.
          if (available > installed) {
            val onUpdate = remember(viewModel, pack) { InstallLambda(viewModel, pack, 1) }
            Button(onClick = onUpdate, content = PackActionLabels.update)
          }
        }
        // The remove action is offered for every installed pack except the one with id "az".
        if (pack.id != "az") {
          TextButton(onClick = onRemove, content = PackActionLabels.remove)
        }
      }
    } else {
      // Reached only when there is no download, the pack is not built-in and installedVersion is
      // null.
      val onInstall = remember(viewModel, pack) { InstallLambda(viewModel, pack, 2) }
      Button(onClick = onInstall, modifier = Modifier.padding(top = 4.dp), content = InstallButtonLabel(viewModel, 2, pack))
    }
  }
}
