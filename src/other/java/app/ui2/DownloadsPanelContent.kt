/*
 * Renders one of four panel variants, chosen by an integer kind that is fixed by whichever public
 * constructor built the object: the downloads list (0), an open-image button (1), a word
 * annotation card (2), or a loading or error message for a Bible source (3). Each constructor
 * packs its arguments into the untyped payload, secondary and extra fields in a set order.
 * invoke() then casts them back by position, so a constructor and its matching when branch must
 * always change together. Callers use an instance as a composable by calling it. The companion's
 * showLanguageList lays out pack cards for the downloads variant.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.model.LayerMark
import app.bible.Pack
import app.bible.PackRepository
import app.bible.StudyFiles
import app.bible.model.MarginImage
import app.storage.resolvePath
import app.support2.formatNumber
import app.text.tr
import app.words.WordDetails
import app.words.formatMeaning
import app.words.formatOriginal

/**
 * Private, so only the four typed constructors below create instances, which keeps kind consistent
 * with the casts in invoke(). Kind 3, like any value other than 0, 1 or 2, is handled by the else
 * branch.
 */
class DownloadsPanelContent private constructor(
    val kind: Int,
    val itemIndex: Int,
    val viewModel: BibleViewModel,
    val payload: Any?,
    val secondary: Any?,
    val extra: Any?,
) {

    /**
     * Kind 1: payload holds onClose and secondary holds the image. extra holds the state, which is
     * handed to openImage only when the button is clicked.
     */
    constructor(
        itemIndex: Int,
        viewModel: BibleViewModel,
        image: MarginImage,
        onClose: () -> Unit,
        state: MutableState<*>,
    ) : this(1, itemIndex, viewModel, onClose, image, state)

    /**
     * Kind 2: onSelect may be null. A non-null onSelect hides the look-up button in invoke().
     */
    constructor(
        annotation: LayerMark,
        onSelect: ((Any?) -> Unit)?,
        viewModel: BibleViewModel,
        reference: String,
        itemIndex: Int,
    ) : this(2, itemIndex, viewModel, annotation, onSelect, reference)

    /**
     * Kind 3: a null error means the source is still loading. A non-null error switches to the
     * failure text with retry and dismiss actions.
     */
    constructor(
        error: String?,
        name: String,
        source: BibleSource,
        viewModel: BibleViewModel,
        itemIndex: Int,
    ) : this(3, itemIndex, viewModel, error, name, source)

    /**
     * Kind 0, the downloads panel: onClose goes to the header, onImport goes to the import button,
     * and state is passed to both language lists.
     */
    constructor(
        onClose: () -> Unit,
        itemIndex: Int,
        viewModel: BibleViewModel,
        onImport: (Any?) -> Unit,
        state: MutableState<*>,
    ) : this(0, itemIndex, viewModel, onClose, onImport, state)

    /**
     * Each branch relies on the field order set by its constructor. Generic types such as the
     * function and MutableState types can't be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val onClose = payload as () -> Unit
                val onImport = secondary as (Any?) -> Unit
                val state = extra as MutableState<*>

                Column {
                    PanelHeader(
                        tr("Downloads"),
                        onClose,
                        description = "Downloads: Bible A\u2013Z, pictures and commentaries"
                    )

                    Column(
                        Modifier.weight(1.0f, false)
                            .verticalScroll(rememberScrollState())
                            .testTag("downloads")
                    ) {
                        // Bytes used by installed packs, including their study files
                        val installedBytes = remember(itemIndex) {
                            // The sum is cached per itemIndex value and is only recomputed when
                            // that key changes, not on every recomposition.
                            var total = 0L
                            for (pack in PackRepository.allPacks()) {
                                // Packs without an installed record add 0. An installed pack adds
                                // its size on disk at its pack location plus the size of each
                                // study file whose packId matches it. For example, a 40 MB pack
                                // with two 5 MB study files adds 50,000,000 bytes.
                                total += if (PackRepository.findInstalled(viewModel.database, pack.id) != null) {
                                    val context = viewModel.database
                                    val id = pack.id
                                    val packBytes = PackRepository.sizeOnDisk(PackRepository.packLocation(context, id))
                                    var fileBytes = 0L
                                    // StudyFiles.list() is read again and filtered for every
                                    // installed pack.
                                    for (file in StudyFiles.list().filter { file -> file.packId == id }) {
                                        fileBytes = PackRepository.sizeOnDisk(resolvePath(file.path, false)) + fileBytes
                                    }
                                    packBytes + fileBytes
                                } else {
                                    0L
                                }
                            }
                            total
                        }

                        // Also cached per itemIndex. Holds the downloadable packs not yet
                        // downloaded, before packs in progress are excluded further down.
                        val missingPacks = remember(itemIndex) {
                            PackRepository.downloadablePacks()
                                .filter { pack -> !PackRepository.isDownloaded(viewModel.database, pack.id) }
                        }

                        Row(
                            Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Dividing by 1E06 gives decimal megabytes, so 250,000,000 bytes is
                            // shown as 250 MB. A total of zero shows the offline hint instead.
                            val summary = if (installedBytes > 0L) {
                                tr("{0} MB on this device", formatNumber(0, installedBytes / 1E06))
                            } else {
                                tr("Works offline once downloaded")
                            }
                            Text(summary, Modifier.weight(1.0f, true), style = MaterialTheme.typography.labelLarge)

                            // Recomputed on every composition, so packs listed in
                            // viewModel.pendingIds drop out. The download-all button appears only
                            // when at least two packs remain.
                            val packs = missingPacks.filter { candidate -> !viewModel.pendingIds.containsKey(candidate.id) }
                            if (packs.size > 1) {
                                // Remembered on packs and viewModel, so the same click lambda is
                                // kept across recompositions while the list stays equal.
                                val onDownloadAll = remember(packs, viewModel) { { downloadAll(packs, viewModel) } }
                                Button(onDownloadAll) { DownloadAllLabel(packs, viewModel) }
                            }
                        }

                        // The error-coloured line is shown only while the view model holds a
                        // non-null warning.
                        val warning = viewModel.warning.value
                        if (warning != null) {
                            Text(
                                warning,
                                Modifier.padding(bottom = 8.dp),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // The first list shows the downloadable packs, followed by any pack from
                        // the full list whose id is "az". The second list, under the Languages
                        // heading, shows every installed pack.
                        val azPacks = PackRepository.allPacks().filter { pack -> pack.id == "az" }
                        showLanguageList(
                            viewModel,
                            itemIndex,
                            state,
                            PackRepository.downloadablePacks() + azPacks
                        )

                        Text(
                            tr("Languages"),
                            Modifier.padding(top = 16.dp, bottom = 2.dp),
                            style = MaterialTheme.typography.titleMedium
                        )

                        showLanguageList(
                            viewModel,
                            itemIndex,
                            state,
                            PackRepository.allPacks().filter { pack -> pack.isInstalled() }
                        )

                        // Remembered on onImport, so the click handler is rebuilt only when that
                        // callback changes.
                        val onImportClick = remember(onImport) { { startImport(onImport) } }
                        // The import button is disabled while viewModel.flag is true.
                        OutlinedButton(
                            onImportClick,
                            Modifier.padding(top = 12.dp),
                            enabled = !viewModel.flag.value
                        ) {
                            ImportLabel(viewModel)
                        }
                        Text(
                            tr("No internet here? Get the file from downloads.example on another device."),
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // Kind 1: a single text button. extra is cast to the state only when the click runs,
            // not during composition.
            1 -> {
                val onClose = payload as () -> Unit
                val image = secondary as MarginImage
                // The key includes every captured value except extra, so the handler is rebuilt
                // when the index, view model, image or close callback changes.
                val onClick = remember(itemIndex, viewModel, image, onClose) {
                    { openImage(itemIndex, viewModel, image, onClose, extra as MutableState<*>) }
                }
                TextButton(onClick) { OpenImageLabel() }
            }

            // Kind 2: a header line joining the id, formatted original and meaning, followed by
            // the grammar text and the WordDetails block.
            2 -> {
                val annotation = payload as LayerMark
                val onSelect = secondary as ((Any?) -> Unit)?
                val reference = extra as String
                Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1.0f, true)) {
                        Text(
                            "${annotation.id}  ${formatOriginal(annotation.original)}  — ${formatMeaning(annotation.meaning)}",
                            style = MaterialTheme.typography.titleSmall
                        )
                        Text(
                            describeGrammar(annotation.morphology),
                            Modifier.testTag("grammar"),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        WordDetails(annotation)
                    }
                    // The look-up button needs a non-empty lookupKey and a null onSelect. If
                    // either condition fails, only the word details are shown.
                    if (annotation.lookupKey.length > 0 && onSelect == null) {
                        val onLookUp = remember(viewModel, annotation, reference, itemIndex) {
                            { lookUpWord(viewModel, annotation, reference, itemIndex) }
                        }
                        FilledTonalButton(onLookUp) { LookUpLabel() }
                    }
                }
            }

            else -> {
                // Reached for kind 3 and any other kind value. A null error shows the loading
                // line, and anything else shows the failure layout.
                val error = payload as String?
                val name = secondary as String
                val source = extra as BibleSource
                Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (error == null) {
                        Text(
                            tr("Loading {0} in the {1}…", name, source.title()),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    } else {
                        Text(
                            tr("Couldn't show {0} in the {1}", name, source.title()),
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(error, style = MaterialTheme.typography.bodyMedium)
                        // bibleName is read once and reused in the message, in the retry handler's
                        // key and in the retry label.
                        val bibleName = viewModel.bibleName()
                        Text(
                            tr("The {0} is on this tablet and needs no internet.", bibleName),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // bibleName is part of the key, so a changed Bible name produces a
                            // retry handler that carries the new name.
                            val onRetry = remember(source, viewModel, itemIndex, bibleName) {
                                { retryLoad(source, viewModel, itemIndex, bibleName) }
                            }
                            FilledTonalButton(onRetry) { RetryLabel(bibleName) }
                            // Keyed on viewModel and source only, since dismissing needs nothing
                            // else.
                            val onDismiss = remember(viewModel, source) { { dismissLoad(viewModel, source) } }
                            TextButton(onDismiss) { DismissLabel() }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun showLanguageList(viewModel: BibleViewModel, index: Int, state: MutableState<*>, languages: List<Pack>) {
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                PackCards(index, viewModel, state, languages)
            }
        }
    }
}
