/*
 * Compose screens for browsing and downloading content packs, all driven by a shared
 * BibleViewModel. DownloadDialog hosts the pack list and opens a confirmation AlertDialog once a
 * pack is picked. PacksSummary and PackItem work out install status through PackRepository.
 * PackDownloadRow and PackItem read per-pack progress from vm.downloadProgress. Reading
 * vm.packVersion makes the summary and dialog recompose when that counter changes, and the
 * downloadPacks map provides artwork and taglines by pack id.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.PackEntry
import app.bible.PackRepository
import app.bible.ui.BibleComposables as Composables

// Artwork and taglines for the known packs, keyed by pack id
private val downloadPacks = mapOf(
    "pictures" to Tagline(
        file = "packs/pictures.webp",
        taglineEn = "See the stories as you read them",
        taglineOther = "1,390 Bible stories · book covers · cutaways · customs"
    ),
    "az" to Tagline(
        file = "doors/az.jpg",
        taglineEn = "Every person, place and subject, explained",
        taglineOther = "Thousands of articles · linked to the maps and pictures · kept up to date by itself"
    ),
    "commentaries" to Tagline(
        file = "packs/commentaries.webp",
        taglineEn = "Twenty-two great commentaries beside your Bible",
        taglineOther = "Matthew Henry, Calvin, Spurgeon and 19 more"
    ),
    "es" to Tagline(
        file = "packs/es.webp",
        taglineEn = "Read the Bible in Spanish",
        taglineOther = "Reina-Valera 1909 · word studies · read aloud"
    ),
    "zh-Hans" to Tagline(
        file = "packs/zh-Hans.webp",
        taglineEn = "Read the Bible in Chinese (Simplified)",
        taglineOther = "Chinese Union Version · word studies · read aloud"
    ),
    "zh-Hant" to Tagline(
        file = "packs/zh-Hant.webp",
        taglineEn = "Read the Bible in Chinese (Traditional)",
        taglineOther = "Chinese Union Version · word studies · read aloud"
    )
)

/**
 * Two layers are shown: the content dialog, and a confirmation AlertDialog on top of it while
 * selectedPackCode is non-null.
 */
@Composable
fun DownloadDialog(vm: BibleViewModel, onDismiss: () -> Unit) {
    // Keyed on Unit, so RefreshSuspend runs once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { RefreshSuspend(vm) }
    val startDownload = rememberStartDownload(false) { packCode: String -> vm.downloadPack(packCode) }
    // Null means no confirmation is showing; the content's callback sets it to the tapped pack's
    // code.
    var selectedPackCode by remember { mutableStateOf<String?>(null) }
    // Reading intValue during composition subscribes this function to the counter, so any change
    // to packVersion recomposes the dialog with the new value.
    val packVersion = vm.packVersion.intValue

    showContentDialog(onDismissRequest = onDismiss, content = {
        DownloadDialogContent(onDismiss, packVersion, vm, startDownload) { selectedPackCode = it }
    })

    // Copied to a local val because a delegated var cannot be smart-cast to non-null inside the
    // lambdas below.
    val currentPackCode = selectedPackCode
    if (currentPackCode != null) {
        // Outside dismissal and both buttons all reset selectedPackCode to null, which removes
        // this dialog on the next recomposition.
        AlertDialog(
            onDismissRequest = { selectedPackCode = null },
            confirmButton = { PackDialogConfirmButton(vm, currentPackCode) { selectedPackCode = null } },
            dismissButton = { PackDialogDismissButton { selectedPackCode = null } },
            title = { PackDialogTitle(vm, currentPackCode) },
            text = { PackDialogText() }
        )
    }
}

/**
 * Shows how many downloadable packs are on the device, with a button that opens the downloads
 * screen.
 */
@Composable
fun PacksSummary(vm: BibleViewModel) {
    val packVersion = vm.packVersion.intValue
    // Recounted whenever packVersion changes
    val availableCount = remember(packVersion) {
        // Counts downloadable packs that PackRepository reports as available, so with two
        // downloadable packs and one available the count is 1.
        PackRepository.getDownloadable().count { pack -> PackRepository.isAvailable(vm.support, pack.id) }
    }
    val downloaded = availableCount

    Row(
        Modifier.fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(Composables.format("Pictures and classic commentaries"))
            Text(
                when (downloaded) {
                    0 -> Composables.format("Not downloaded")
                    // Matches only when every downloadable pack is available, for example a count
                    // of 2 against a size of 2.
                    PackRepository.getDownloadable().size -> Composables.format("Both on this device")
                    else -> Composables.format("{0} of {1} on this device", downloaded, PackRepository.getDownloadable().size)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
        }
        OutlinedButton(onClick = { vm.openPackDownloads() }) {
            PacksButtonLabel()
        }
    }
}

@Composable
private fun PackItem(
    vm: BibleViewModel,
    pack: PackEntry,
    packButtonWidth: Int,
    onClick: () -> Unit
) {
    // Ids missing from downloadPacks fall back to the pack's own fields: label (or "") for file,
    // url (or path) for taglineEn, and checksum (or "") for taglineOther.
    val meta = downloadPacks[pack.id]
        ?: Tagline( file = pack.label ?: "", taglineEn = pack.url ?: pack.path, taglineOther = pack.checksum ?: "")
    // A non-null result means an installed version is recorded; it is re-queried only when the
    // pack id or button width changes.
    val sizeInfo = remember(pack.id, packButtonWidth) { PackRepository.getInstalledVersion(vm.support, pack.id) }
    val hasFiles = remember(packButtonWidth, pack.id) {
        // Only checked when no version is recorded, so it marks files that are present without a
        // recorded version.
        sizeInfo == null && PackRepository.hasPackFiles(vm.support, pack.id)
    }
    // Null while the pack is not downloading.
    val progress = vm.downloadProgress[pack.id]
    val isDownloaded = sizeInfo != null || hasFiles

    Card(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 6.dp)
            .testTag("pack-" + pack.id),
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest)
    ) {
        PackItemContent(meta, vm, isDownloaded, progress, hasFiles, sizeInfo, pack, onClick)
    }
}

/**
 * Inline prompt for a needed pack: shows download progress if one is running, otherwise download
 * and dismiss buttons.
 */
@Composable
fun PackDownloadRow(vm: BibleViewModel, packCode: String, what: String, modifier: Modifier = Modifier) {
    val progress = vm.downloadProgress[packCode]

    Column(modifier.fillMaxWidth().testTag("packNeeded-$packCode")) {
        Text(what, style = MaterialTheme.typography.bodyMedium)
        // Progress is a 0..1 fraction: 0.425 shows "42%" because toInt truncates, and fills the
        // bar to the same point.
        if (progress != null) {
            Text(
                Composables.format("Downloading {0}… {1}%", BibleViewModel.packDisplayName(packCode), (progress * 100).toInt()),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { vm.downloadPack(packCode) }) {
                    DownloadPackLabel(vm, packCode)
                }
                TextButton(onClick = { vm.dismissPackNeeded() }) {
                    PackNeededDismissLabel()
                }
            }
        }
    }
}

@Composable
fun ErrorDialog(vm: BibleViewModel) {
    val dialogOpen = vm.showErrorDialog
    // Reading value here subscribes to the flag; when it is false, nothing is composed.
    if (!dialogOpen.value) return

    AlertDialog(
        onDismissRequest = { vm.dismissErrorDialog() },
        confirmButton = { ErrorDialogConfirmButton(vm) },
        dismissButton = { ErrorDialogDismissButton(vm) },
        title = { ErrorDialogTitle() },
        text = { ErrorDialogText() }
    )
}
