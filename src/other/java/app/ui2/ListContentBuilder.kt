package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.bible.StudyEntry
import study.sectionOrder

/**
 * The study list's content: a head, then for every section in [sectionOrder] that has entries
 * a header and one row per entry, then an end item.
 */
class ListContentBuilder(
    private val viewModel: BibleViewModel,
    private val layoutInfo: ColorScheme,
    private val sectionsState: MutableState<List<StudyEntry>>,
    private val sectionsByName: Map<String, SectionState>,
    private val selectedState: MutableState<VerseSelection?>,
    private val settingsState: MutableState<VerseSettings?>,
) {
    operator fun invoke(scope: LazyListScope) {
        scope.item(key = "head") { ReaderSectionHead(viewModel, layoutInfo) }
        // Sections appear in sectionOrder's order, so entries whose section is not listed there
        // are never shown.
        for (key in sectionOrder) {
            availableItemsForSection(scope, key)
        }
        scope.item(key = "end") { EndContent(layoutInfo, viewModel, settingsState) }
    }

    /** One section of the list: its header and its entries, or nothing when it has no entries. */
    private fun availableItemsForSection(scope: LazyListScope, key: String) {
        // Reads sectionsState.value on every call, so the list is rebuilt from the current
        // entries.
        val items = sectionsState.value.filter { it.section == key }
        if (items.isEmpty()) return
        // Lazy list keys must be unique, so the "s" prefix keeps header keys apart from "head" and
        // "end".
        scope.item(key = "s" + key) { SectionHeaderItem(sectionsByName, key, layoutInfo) }
        scope.items(
            items,
            key = { it.id },
        ) { ListItemRow(it, viewModel, selectedState, sectionsState, settingsState) }
    }
}

/** Draws the page of [target] in the light theme, marking the target on the view model while drawing. */
class PageDrawer(
    private val viewModel: BibleViewModel,
    private val target: PageTarget,
    private val pageLayout: PageLayout,
    private val pageStyle: PageStyle,
    private val bounds: androidx.compose.ui.geometry.Rect,
    private val measurer: androidx.compose.ui.text.TextMeasurer,
) {
    operator fun invoke(drawScope: DrawScope) {
        // The target id is set only while drawPage runs.
        viewModel.drawingTargetId = target.id
        try {
            drawPage(drawScope, viewModel, pageLayout, pageStyle, PageTheme.LIGHT, bounds, measurer, false)
        } finally {
            viewModel.drawingTargetId = null
        }
    }
}
