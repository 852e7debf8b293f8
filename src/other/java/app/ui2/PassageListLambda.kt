/*
 * Fills lazy lists and grids for the reader's pickers and study results, with each function
 * emitting rows in a fixed order after filtering its inputs. Study sections read their open or
 * closed state by key from the shared expanded map on every rebuild, and shownCount sets how far
 * the full verse list reaches.
 */
package app.ui2

import androidx.compose.ui.text.SpanStyle
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.bible.CatalogEntry
import app.bible.OpenBible
import app.bible.StudyResult
import app.common.collapsibleHeader
import app.bible.ui.getLocalizedString as tr
import app.settings.DisplaySettings

internal fun LazyGridScope.entryGrid(
	entries: MutableState<List<Int>>,
	labels: Map<Int, String>,
	selectedStart: Int?,
	selectedEnd: Int?,
	settings: DisplaySettings,
	viewModel: BibleViewModel,
	paneIndex: Int,
	onDone: () -> Unit,
	selection: MutableState<Int?>,
	positions: LinkedHashMap<Int, Int>
) {
	val value = entries.value
	// Each entry serves as its own key, so the list must not repeat a value, because Compose
	// rejects duplicate keys in one lazy layout.
	items(value, key = { it }) { entry ->
		GridEntry(entry, labels, selectedStart, selectedEnd, settings, viewModel, paneIndex, onDone, selection, positions)
	}
}

internal fun LazyListScope.moduleList(
	query: String,
	catalog: ArrayList<CatalogEntry>?,
	viewModel: BibleViewModel,
	extraSources: ArrayList<Pair<String, String>>,
	pane: ReaderPane,
	onDone: () -> Unit,
	paneIndex: Int,
	hostState: ColorScheme,
	addDialogOpen: MutableState<Boolean>,
	addDialogText: MutableState<String>
) {
	val installed = OpenBible.installedModules().filter { matchesQuery(query, it.id, it.title) }
	items(installed.size) { index ->
		InstalledModuleRow(installed[index], pane, viewModel, onDone, paneIndex, hostState)
	}
	// The no-match row needs a non-empty query, so with no modules installed and no query nothing
	// is shown here.
	if (installed.isEmpty() && query.isNotEmpty()) {
		item { NoMatchingModules() }
	}
	// A missing catalog means it is either still loading or failed to load
	if (catalog == null && viewModel.catalogError.value != null) {
		// When the catalog is null, a set catalogError wins and the error row replaces the loading
		// row.
		item { CatalogUnavailable() }
	} else if (catalog == null) {
		item { CatalogLoading() }
	} else {
		val available = catalog.filter { matchesQuery(query, it.name, it.description) }
		items(available.size) { index ->
			CatalogEntryRow(available[index], pane, onDone, viewModel, paneIndex, hostState)
		}
	}
	// Extra sources are matched on their name and on the localized form of their second string.
	val extras = extraSources.filter { matchesQuery(query, it.first, tr(it.second)) }
	items(extras.size) { index ->
		ExtraSourceRow(extras[index], hostState)
	}
	item { ModuleListFooter(onDone, viewModel, addDialogOpen, hostState, addDialogText) }
}

internal fun LazyListScope.studyResults(
	study: StudyResult,
	expanded: SnapshotStateMap<String, Boolean>,
	verses: List<Int>,
	viewModel: BibleViewModel,
	verseTexts: Map<Int, String>,
	onBack: () -> Unit,
	title: String,
	paneIndex: Int,
	style: SpanStyle,
	shownCount: MutableState<Int>
) {
	item(key = "plan") { StudyOverview(verses, study, viewModel, verseTexts, onBack, title) }

	// Key passages without verse text are dropped, and the rest are listed whatever the expansion
	// state.
	val keyPassages = study.keyPassages.filter { verseTexts.containsKey(it.verseId) }
	if (keyPassages.isNotEmpty()) {
		collapsibleHeader(expanded, "key", tr("Key passages"), null, false)
		// The section prefixes (k, g, l, a) let one verse appear in several sections without a key
		// clash.
		items(keyPassages, key = { "k${it.verseId}" }) { passage ->
			KeyPassageRow(passage, verseTexts, viewModel, onBack, paneIndex, study, style)
		}
	}

	val groups = study.groups
	val person = study.person
	if (groups.isNotEmpty()) {
		// A person outranks a topic, and with neither a generic subject heading is used.
		val heading = if (person != null) {
			tr("The life of {0}, step by step", person.name)
		} else {
			val topic = study.topic
			if (topic != null) tr("{0}: what it means in the Bible", topic.name)
			else tr("By subject (Nave's Topical Bible)")
		}
		item(key = "groups") { SectionTitle(heading) }
		groups.forEachIndexed { index, group ->
			val references = group.references.filter { verseTexts.containsKey(it) }
			if (references.isNotEmpty()) {
				// Group keys g0, g1 and so on follow the position in study.groups, and the count
				// is of references that have text.
				collapsibleHeader(expanded, "g$index", group.title, references.size, true)
				// Only an expanded group lists its verses, at most 200 of them
				if (expanded["g$index"] == true) {
					val shown = references.take(200)
					items(shown, key = { "g$index-$it" }) { verseId ->
						VerseRow(verseId, verseTexts, viewModel, onBack, paneIndex, study, style)
					}
				}
			}
		}
	}

	val later = study.laterReferences.filter { verseTexts.containsKey(it) }
	// Later references appear only in a person study.
	if (later.isNotEmpty() && person != null) {
		collapsibleHeader(expanded, "later", tr("What the New Testament says about it"), later.size, true)
		if (expanded["later"] == true) {
			items(later, key = { "l$it" }) { verseId ->
				ReferenceRow(verseId, verseTexts, viewModel, onBack, paneIndex, study, style)
			}
		}
	}

	if (verses.isNotEmpty()) {
		collapsibleHeader(expanded, "all", tr("All verses found"), verses.size, true)
		if (expanded["all"] == true) {
			val shown = verses.take(shownCount.value)
			items(shown, key = { "a$it" }) { verseId ->
				VerseRow(verseId, verseTexts, viewModel, onBack, paneIndex, study, style)
			}
			// With 350 verses and shownCount 100, 100 rows and the more button are listed, and the
			// button goes once shownCount reaches 350.
			if (verses.size > shownCount.value) {
				item(key = "more") { ShowMoreButton(shownCount) }
			}
		}
	}

	item(key = "end") { ListFooterSpacer() }
}
