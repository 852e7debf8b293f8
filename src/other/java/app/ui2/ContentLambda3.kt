/*
 * Renders one of two Compose contents, chosen by a kind value that each secondary constructor
 * fixes. Kind 0 draws a dictionary entry: a title row with a back button, a translated category
 * subtitle, pronunciation, summary and facts, an optional pack download button, an illustration,
 * installed pack details and a map card. Kind 1 builds a Scaffold screen that chooses a wide or
 * narrow layout and hands the bottom bar and body a shared toggle. Both kinds read the same
 * MutableState holding an AssetPack pair; kind 0 reads it twice per composition, once for the
 * download offer and once for the installed details.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables
import app.common.tr
import app.data.AssetPack
import app.data.DataLoader
import app.data.DictionaryEntry
import app.bible.Illustration
import app.data.MapLocation
import app.data.NameTranslator
import app.data.categoryNameCache
import app.data.parseFileList
import app.widgets.MapCardContent
import com.tortabex.app.ui.screenBackground

/**
 * The untyped fields change meaning by kind. For kind 0, extra is a DictionaryEntry, subject an
 * Illustration?, bookMap a MapLocation? and onTap a (String) -> Unit. For kind 1, extra is a
 * ScreenStyle, subject a SnackbarHostState, and bookMap and onTap are MutableStates. The casts in
 * invoke depend on this pairing, so values that do not match their kind throw ClassCastException.
 */
class ContentLambda3 private constructor(
    private val kind: Int,
    private val extra: Any,
    private val subject: Any?,
    private val bookMap: Any?,
    private val onBack: () -> Unit,
    private val host: ViewModelHolder,
    private val onItemClick: (String) -> Unit,
    private val onTap: Any?,
    private val state: MutableState<Pair<AssetPack, Any?>?>,
) {

    // Content of a lazy list item
    constructor(
        entry: DictionaryEntry,
        illustration: Illustration?,
        location: MapLocation?,
        onBack: () -> Unit,
        host: ViewModelHolder,
        onItemClick: (String) -> Unit,
        onTap: (String) -> Unit,
        state: MutableState<Pair<AssetPack, Any?>?>,
    ) : this(0, entry, illustration, location, onBack, host, onItemClick, onTap, state)

    // Content of a BoxWithConstraints
    constructor(
        style: ScreenStyle,
        state: MutableState<Pair<AssetPack, Any?>?>,
        host: ViewModelHolder,
        snackbarHostState: SnackbarHostState,
        bookMap: MutableState<*>,
        onBack: () -> Unit,
        onItemClick: (String) -> Unit,
        onTap: MutableState<*>,
    ) : this(1, style, snackbarHostState, bookMap, onBack, host, onItemClick, onTap, state)

    /**
     * Only the non-zero branch uses scope, casting it to BoxWithConstraintsScope. Kind 0 ignores
     * it, and any kind other than 0 takes the Scaffold branch.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val entry = extra as DictionaryEntry
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    // The weight lets the text column fill whatever width the back button leaves,
                    // so long titles wrap instead of pushing the row wider.
                    Column(Modifier.weight(1f)) {
                        Text(entry.title, style = MaterialTheme.typography.titleLarge)
                        val context = host.context
                        var category = entry.category
                        // Category parts are translated for languages other than English
                        if (currentLanguage() != "en" && !category.isBlank()) {
                            // The category is split on the middle-dot separator, and each part is
                            // mapped through NameTranslator before the parts are rejoined with the
                            // same separator, so a two-part category stays two parts, each
                            // translated on its own.
                            val names = categoryNameCache.get(DataLoader(context, 9))
                            category = category.split(" \u00b7 ")
                                .joinToString(" \u00b7 ", transform = NameTranslator(names, 0))
                        }
                        // Blank parts are dropped before joining, so an empty category with the
                        // detail "Hebrew" gives just "Hebrew" and not a leading separator.
                        val subtitle = listOf(category, entry.detail)
                            .filter { !it.isBlank() }
                            .joinToString(" \u00b7 ")
                        Text(
                            subtitle,
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                val pronunciation = entry.pronunciation
                // The pronunciation line is left out entirely when the text is blank, not drawn
                // empty.
                if (!pronunciation.isBlank()) {
                    Text(
                        tr("Say it: {0}", pronunciation),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontStyle = FontStyle.Italic,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(
                    entry.summary,
                    Modifier.padding(top = 6.dp, bottom = 8.dp).testTag("azSummary"),
                    style = MaterialTheme.typography.titleSmall,
                )
                val facts = entry.facts
                if (!facts.isEmpty()) {
                    Column(
                        Modifier.padding(bottom = 6.dp).testTag("azFacts"),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // Each fact is taken apart into a label and a value. The fixed 88dp label
                        // width lines up all the values in one column.
                        for ((label, value) in facts) {
                            Row {
                                Text(
                                    label,
                                    Modifier.width(88.dp).padding(top = 2.dp),
                                    color = MaterialTheme.colorScheme.outline,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                                // The cast holds only for kind 0, whose constructor takes onTap as
                                // a (String) -> Unit. References in the value go to onTap, and
                                // other links go to onItemClick.
                                LinkedText(
                                    value,
                                    onItemClick,
                                    Modifier.weight(1f),
                                    MaterialTheme.typography.bodyMedium,
                                    onReferenceClick = onTap as (String) -> Unit,
                                )
                            }
                        }
                    }
                }

                // Offer the download while the pack is not installed and lists any file
                val pending = state.value?.first
                if (pending != null) {
                    if (!pending.installed) {
                        val fileLists = listOf(
                            pending.imageFiles,
                            pending.mapFiles,
                            pending.audioFiles,
                            pending.textFiles,
                        )
                        // An installed pack, or one whose four file lists all parse empty, shows
                        // no button. For example, a pack whose only non-empty list is audioFiles
                        // still gets the button.
                        if (fileLists.any { parseFileList(it).isNotEmpty() }) {
                            TextButton(
                                onClick = remember(host, pending) { AssetPackAction(host, pending, 0) },
                                modifier = Modifier.padding(bottom = 6.dp),
                            ) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                    }
                }

                val illustration = subject as Illustration?
                if (illustration != null) {
                    // The illustration's pictures and caption appear only when the entry has one.
                    BibleComposables.PicturesSection(host, illustration, Modifier.padding(top = 4.dp))
                    Text(
                        illustration.caption,
                        Modifier.padding(top = 3.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                val installed = state.value?.first
                if (installed != null) {
                    val ready = installed.installed
                    // The card needs both an installed pack and a non-null localDir, while the
                    // file list below needs only the installed flag, so an installed pack without
                    // localDir shows just its files.
                    if (ready && installed.localDir != null) {
                        AssetPackCard(host, installed, Modifier.padding(vertical = 6.dp))
                    }
                    if (ready) {
                        AssetPackFiles(host, installed)
                    }
                }

                val location = bookMap as MapLocation?
                if (location != null) {
                    Surface(
                        onClick = remember(host, location) { MapAction(host, location, 0) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).testTag("azMap"),
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    ) {
                        // MapCardContent returns a composable, which is called at once inside the
                        // Surface.
                        MapCardContent(location, 1)()
                    }
                }
            }
            else -> {
                val constraints = scope as BoxWithConstraintsScope
                var wide = true
                val widthDp = windowWidthDp()
                // Compact windows and boxes no wider than high use the narrow layout
                if (1 <= widthDp && widthDp < 600 || constraints.maxWidth <= constraints.maxHeight) {
                    wide = false
                }
                // With no keys, remember keeps one StateToggle for the life of this composition,
                // and the bottom bar and the body share it.
                val onToggle = remember { StateToggle(state, 19) }
                // The Scaffold's inner padding is passed to the ScreenBody that is built here, so
                // the body content stays clear of the bottom bar.
                Scaffold(
                    modifier = Modifier.screenBackground(extra as ScreenStyle),
                    bottomBar = { BottomBarContent(0, host, onToggle, wide)() },
                    snackbarHost = { SnackbarContent(subject as SnackbarHostState, host, 5)() },
                ) { padding ->
                    ScreenBody(
                        wide,
                        host,
                        onToggle,
                        state,
                        bookMap as MutableState<*>,
                        onBack,
                        onItemClick,
                        onTap as MutableState<*>,
                    )(padding)
                }
            }
        }
    }
}
