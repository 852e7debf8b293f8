package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Width classes of the Bible screen, breaking at 600 and 840 dp. */
enum class WindowWidthClass { COMPACT, MEDIUM, EXPANDED }

/** One pane of the Bible screen: a reading tab or a tool panel. */
sealed interface Pane

/** The reading tab at [tabIndex] of [ReaderLayout.tabs]. */
data class TabPane(val tabIndex: Int) : Pane

data class PanelPane(val panel: Panel) : Pane

/** An open tool panel of [kind], showing [view]. */
data class Panel(val kind: PanelKind, val view: CommentaryKind)

/**
 * The panes of the Bible screen: the active reading tab, with the newest open panel beside it and
 * the one before below. [split] is the first pane's share and [bottomSplit] the top area's share;
 * both stay strictly between 0 and 1.
 */
class ReaderLayout(val tabs: SnapshotStateList<ReaderTab>, private val activeTab: MutableIntState) {
    /** The open panels, newest first; at most two. */
    val panels = mutableStateListOf<PanelKind>()

    /** What each open panel shows. */
    val views = mutableStateMapOf<PanelKind, CommentaryKind>()

    val split = mutableFloatStateOf(DEFAULT_SPLIT)

    val bottomSplit = mutableFloatStateOf(DEFAULT_BOTTOM_SPLIT)

    private val historyByTab = mutableStateMapOf<ReaderTab, SnapshotStateList<Pair<Int, Int>>>()

    /** For each tab, in the order of [tabs], the chapters it showed before, oldest first, as (book, chapter). */
    val histories: List<List<Pair<Int, Int>>>
        get() = tabs.map { historyByTab[it] ?: emptyList() }

    fun history(tab: ReaderTab): SnapshotStateList<Pair<Int, Int>> = historyByTab.getOrPut(tab) { mutableStateListOf() }

    fun panel(kind: PanelKind): Panel = Panel(kind, views[kind] ?: CommentaryKind.entries.first { it.panel == kind })

    /** The tab opened beside the active one, or null. */
    val besideTab = mutableStateOf<ReaderTab?>(null)

    /** The passage the tab beside keeps to, as (book, chapter); null while it follows the reading. */
    val pinnedPassage = mutableStateOf<Pair<Int, Int>?>(null)

    fun pinned(): Pair<Int, Int>? = pinnedPassage.value

    /** The active tab, then the newest panel or else the tab beside it; a lone panel when there is no tab. */
    fun panes(): List<Pane> {
        val beside = besideTab.value?.let { tabs.indexOf(it) }?.takeIf { it >= 0 && it != activeTab.intValue }
        val side = panels.firstOrNull()?.let { PanelPane(panel(it)) } ?: beside?.let { TabPane(it) }
        if (tabs.isEmpty()) return listOfNotNull(side)
        return listOfNotNull(TabPane(activeTab.intValue.coerceIn(0, tabs.lastIndex)), side)
    }

    /** The panel opened before the newest, shown below the panes while both are open. */
    fun bottomPane(): Pane? = panels.getOrNull(1)?.let { PanelPane(panel(it)) }

    companion object {
        const val DEFAULT_SPLIT = 0.5f
        const val DEFAULT_BOTTOM_SPLIT = 0.6f
        const val MIN_SPLIT = 0.2f
        const val MAX_SPLIT = 0.8f
    }
}

/**
 * How the Bible screen last saw its panes, worked out during composition: a panel [entering] beside
 * a tab, or the [exitingPane] kept on screen while it leaves.
 */
class PaneTransition {
    var panes: List<Pane> = emptyList()
    var exitingPane: Pane? = null
    var entering = false
    var enterCount = 0
    var exitCount = 0
}
