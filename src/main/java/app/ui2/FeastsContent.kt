/*
 * Renders one of several reader screens from a single composable-lambda object, with the branch
 * fixed by caseId at construction. Case 0 lists labels as chips or plain text, case 1 shows the
 * feasts header and a Hebrew month grid, and case 2 lays out the reader's panes, dividers, pane
 * transitions, overlays, back handling and chat button. Case 3 draws two rows of colour swatches,
 * and any other id lists the view model's menu entries. All branches share itemsState, but each
 * reads it with its own expected type. PaneContent and PaneDivider are the helpers case 2 uses for
 * every pane and split handle.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.actions.BoundAction
import app.bible.AzName
import app.bible.ui.getLocalizedString
import app.menu.MenuEntry
import app.panels.ChapterLoader
import app.panels.PanelPaneContent
import com.tortabex.app.ui.GlassAnimatedVisibility
import com.tortabex.app.ui.LocalBackdropSource
import com.tortabex.app.ui.backdropSource
import glass.BackdropSource

/**
 * Callers hold an instance as a three-argument function and call invoke with a scope, a composer
 * and flags; the element type stored in itemsState must match what the chosen caseId reads from
 * it.
 */
class FeastsContent(
    private val viewModel: BibleViewModel,
    private val itemsState: MutableState<*>,
    private val caseId: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * The composable lambda is built once per instance, so every invoke runs the same body against
     * whatever composer it is handed.
     */
    private val content: @Composable (Any) -> Unit = { scope -> Content(scope) }

    /**
     * Passes scope, composer and flags on unchanged, so Content composes inside the caller's
     * composition at the caller's position.
     */
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        // A composable lambda compiles to a function that also takes the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(scope, composer, flags)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(scope: Any) {
        // Any caseId other than 0 to 3 falls through to the menu branch.
        when (caseId) {
            0 -> {
                // Expects a list of pairs of a label and an optional AzName, so a list holding
                // other element types fails here.
                for (entry in itemsState.value as List<Pair<String, AzName?>>) {
                    val label = entry.first
                    val cached = entry.second
                    // Only entries with a resolved name become clickable chips; the rest are shown
                    // as plain body text.
                    if (cached != null) {
                        SuggestionChip(
                            onClick = remember(viewModel, cached) { OpenLinkAction(viewModel, cached, 1) },
                            label = { Text(label) }
                        )
                        continue
                    }
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 14.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            1 -> {
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    // The English text is passed in and getLocalizedString returns the string that
                    // is actually shown.
                    val aboutBody = getLocalizedString(
                        "The LORD's feasts in Leviticus 23, and the days and years kept in Israel. Each looked back to what God had done, and forward to Christ."
                    )
                    FeastsContentHeader(viewModel, "doors/feasts.jpg", aboutBody)

                    val entries = itemsState.value as List<*>
                    // An empty list shows the header alone, with no month grid.
                    if (entries.isNotEmpty()) {
                        hebrewMonthGrid(entries)
                    }
                }
            }
            2 -> {
                // This branch requires a BoxWithConstraintsScope; any other scope makes this cast
                // throw.
                val constraints = scope as BoxWithConstraintsScope
                // A square box counts as landscape; 800 by 800 dp gives true.
                val isLandscape = constraints.maxWidth >= constraints.maxHeight
                // SideEffect pushes the flag to the view model after every successful composition,
                // and the remembered setter changes only when the flag does.
                SideEffect(remember(viewModel, isLandscape) { ToggleSetter(viewModel, isLandscape, 1) })
                // Has no keys, so one reset action lives as long as this branch and is shared by
                // every pane.
                val paneAction = remember { StateResetAction(itemsState, 24) }

                val widthDp = constraints.maxWidth.value
                // Uses the box width, not the screen: 599 dp is compact, 700 dp is medium, and 840
                // dp or more is expanded.
                val widthClass = if (widthDp < 600f) {
                    WindowWidthClass.COMPACT
                } else if (widthDp < 840f) {
                    WindowWidthClass.MEDIUM
                } else {
                    WindowWidthClass.EXPANDED
                }
                // BoundAction is cast to a plain function because that is the shape SideEffect
                // takes.
                SideEffect(remember(viewModel, widthClass) { BoundAction(viewModel, 18, widthClass) } as () -> Unit)

                val screenWidth = screenWidthDp()
                // Uses the screen width rather than the box: 599 is compact, 600 is not, and 0 is
                // excluded by the range.
                val isCompact = screenWidth in 1 until 600
                SideEffect(remember(viewModel, isCompact) { ToggleSetter(viewModel, isCompact, 2) })

                val layout = viewModel.layout()
                val isVertical = viewModel.isVerticalSplit(layout)
                val density = LocalDensity.current
                // Stacked panes drag along the box height and side-by-side panes along its width;
                // the divider's drag handler is given this length.
                val splitExtentPx = with(density) {
                    (if (isVertical) constraints.maxHeight else constraints.maxWidth).toPx()
                }
                val panes = layout.panes()
                // The effect restarts, cancelling its previous run, whenever the layout object,
                // the pane count or the last pane changes.
                LaunchedEffect(
                    layout,
                    panes.size,
                    panes.lastOrNull(),
                    remember(panes, viewModel) { PaneListEffect(panes, viewModel) }
                )
                // A single backdrop source is fed by the pane column below and provided to the
                // overlays and chat, so both receive the same source.
                val overlayState = remember { BackdropSource() }

                // In a compact, side-by-side layout the bottom pane is not shown.
                val bottomPane = layout.bottomPane()?.takeUnless { isCompact && !isVertical }
                // Only the bottom divider's drag handler uses this full height.
                val heightPx = with(density) { constraints.maxHeight.toPx() }

                Column(modifier = Modifier.fillMaxSize().backdropSource(overlayState)) {
                    // These three values are remembered per layout, so a new layout object starts
                    // with alpha 1, exit progress 0 and the current panes.
                    val transitionAlpha = remember(layout) { Animatable(1f) }
                    val transition = remember(layout) { PaneTransition().apply { this.panes = panes } }
                    val exitProgress = remember(layout) { mutableIntStateOf(0) }

                    // Pane-list changes are detected during composition by comparing with the last
                    // list seen. Going from fewer than two panes to a pair whose second is a panel
                    // counts as an enter. Going from a first pane plus a panel to that same first
                    // pane alone counts as an exit. Any other change clears both.
                    if (panes != transition.panes) {
                        if (panes.size == 2 && panes[1] is PanelPane && transition.panes.size < 2) {
                            transition.exitingPane = null
                            transition.entering = true
                            // Bumping this counter relaunches the enter effect below.
                            transition.enterCount++
                        } else {
                            val previous = transition.panes
                            if (previous.size == 2 && previous[1] is PanelPane && panes.size == 1 &&
                                panes[0] == transition.panes[0]
                            ) {
                                // The leaving panel is kept so it can still be drawn while the
                                // exit effect runs.
                                transition.exitingPane = transition.panes[1]
                                transition.exitCount++
                            } else {
                                transition.exitingPane = null
                                transition.entering = false
                            }
                        }
                        // Records the new list so the next composition compares against it and not
                        // against the older one.
                        transition.panes = panes
                    }

                    // Keyed on the counter, so each enter relaunches the effect; it also runs once
                    // with count 0 when first composed.
                    LaunchedEffect(
                        transition.enterCount,
                        remember(transition, transitionAlpha) { PaneEnterEffect(transition, transitionAlpha) }
                    )
                    LaunchedEffect(
                        transition.exitCount,
                        remember(transition, transitionAlpha, exitProgress) {
                            PaneExitEffect(transition, transitionAlpha, exitProgress)
                        }
                    )

                    // While a panel is leaving, it stays on screen next to the first pane.
                    val exiting = transition.exitingPane
                    // A negative exit progress drops the leaving panel and shows only the current
                    // panes.
                    val shownPanes = if (exitProgress.intValue >= 0 && exiting != null) {
                        listOfNotNull(panes.firstOrNull(), exiting)
                    } else {
                        panes
                    }
                    // Only the second pane's graphics layer uses this action, so the first pane is
                    // never faded by it.
                    val fadeAction = remember(transitionAlpha, transition) {
                        BoundAction(transitionAlpha, 19, transition)
                    }
                    val bottomSplit = layout.bottomSplit

                    // With a bottom pane the top area takes bottomSplit of the height and the
                    // bottom pane the rest; 0.7 gives roughly 70 and 30 percent of the space left
                    // after the 14 dp divider.
                    Box(
                        modifier = Modifier
                            .weight(if (bottomPane != null) bottomSplit.floatValue else 1f, true)
                            .fillMaxWidth()
                    ) {
                        // Keyed on layout, so switching layouts discards the state of every pane
                        // composed inside.
                        key(layout) {
                            // The branches are checked in order: a single pane, a compact
                            // side-by-side pair, a compact full-screen panel, a compact stacked
                            // pair with a primary pane, and otherwise a real split.
                            if (shownPanes.size < 2) {
                                val pane = shownPanes.firstOrNull()
                                if (pane != null) {
                                    PaneContent(layout, viewModel, paneAction, pane, Modifier.fillMaxSize())
                                }
                            } else if (isCompact && !isVertical) {
                                // The focused index is clamped to 0 or 1 (5 becomes 1, -1 becomes
                                // 0), and the other pane goes into the sheet below.
                                val front = viewModel.focusedPaneIndex.intValue.coerceIn(0, 1)
                                Column(modifier = Modifier.fillMaxSize()) {
                                    PaneContent(
                                        layout,
                                        viewModel,
                                        paneAction,
                                        shownPanes[front],
                                        Modifier.weight(1f, true).fillMaxWidth()
                                    )
                                    val other = shownPanes[1 - front]
                                    SecondaryPaneSheet(
                                        viewModel,
                                        other,
                                        remember(viewModel, front) { PaneSelectAction(viewModel, front, 1) }
                                    )
                                }
                            } else if (isCompact && viewModel.prefersFullScreenPanels() &&
                                shownPanes.any { it is PanelPane && PanelKind.fullScreenKinds.contains(it.panel.kind) }
                            ) {
                                // Uses the same predicate as the any check above, so first finds a
                                // match.
                                PaneContent(
                                    layout,
                                    viewModel,
                                    paneAction,
                                    shownPanes.first {
                                        it is PanelPane && PanelKind.fullScreenKinds.contains(it.panel.kind)
                                    },
                                    Modifier.fillMaxSize()
                                )
                            } else if (isCompact && isVertical && shownPanes.any { viewModel.isPrimaryPane(it) }) {
                                // Of a stacked pair on a compact screen, only the primary pane is
                                // shown, at full size.
                                PaneContent(
                                    layout,
                                    viewModel,
                                    paneAction,
                                    shownPanes.first { viewModel.isPrimaryPane(it) },
                                    Modifier.fillMaxSize()
                                )
                            } else {
                                // Weights share the space left after the 14 dp divider: a split of
                                // 0.6 gives the first pane 60 percent and the second 40 percent of
                                // that remainder.
                                val split = layout.split
                                if (isVertical) {
                                    Column(modifier = Modifier.fillMaxSize()) {
                                        PaneContent(
                                            layout,
                                            viewModel,
                                            paneAction,
                                            shownPanes[0],
                                            Modifier.weight(split.floatValue, true).fillMaxWidth()
                                        )
                                        // Both split directions use the same divider, which drags
                                        // along the box extent computed above.
                                        PaneDivider(viewModel, splitExtentPx, isVertical, layout)
                                        val second = shownPanes[1]
                                        val secondModifier = Modifier
                                            .weight(1f - split.floatValue, true)
                                            .fillMaxWidth()
                                            .clipToBounds()
                                        PaneContent(
                                            layout,
                                            viewModel,
                                            paneAction,
                                            second,
                                            secondModifier.graphicsLayer(remember(fadeAction) { GraphicsLayerLambda(0, fadeAction) })
                                        )
                                    }
                                } else {
                                    Row(modifier = Modifier.fillMaxSize()) {
                                        PaneContent(
                                            layout,
                                            viewModel,
                                            paneAction,
                                            shownPanes[0],
                                            Modifier.weight(split.floatValue, true).fillMaxHeight()
                                        )
                                        PaneDivider(viewModel, splitExtentPx, isVertical, layout)
                                        val second = shownPanes[1]
                                        val secondModifier = Modifier
                                            .weight(1f - split.floatValue, true)
                                            .fillMaxHeight()
                                            .clipToBounds()
                                        PaneContent(
                                            layout,
                                            viewModel,
                                            paneAction,
                                            second,
                                            secondModifier.graphicsLayer(remember(fadeAction) { GraphicsLayerLambda(1, fadeAction) })
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Checks panes, not shownPanes, so a panel that is only leaving does not
                    // count.
                    val hasFullScreenPanel =
                        panes.any { it is PanelPane && PanelKind.fullScreenKinds.contains(it.panel.kind) }
                    LaunchedEffect(
                        hasFullScreenPanel,
                        remember(hasFullScreenPanel, viewModel) { FullScreenPanelEffect(hasFullScreenPanel, viewModel) }
                    )

                    val openPanels = layout.panels
                    // A chapter loads automatically only on a compact screen with auto-load on,
                    // the model ready, no panels open and exactly one pane.
                    if (isCompact && viewModel.autoLoadChapter.value && viewModel.isReady.value &&
                        viewModel.canLoadChapter() && openPanels.isEmpty() && panes.size == 1
                    ) {
                        val tabs = viewModel.layout().tabs
                        // The active tab index is clamped into the tab range before the lookup.
                        val tab = tabs.getOrNull(
                            viewModel.activeTabIndex().coerceIn(0, viewModel.layout().tabs.lastIndex)
                        )
                        // ChapterLoader stays in composition only while the active tab's chapter
                        // has no content and leaves once content arrives.
                        if (tab != null && viewModel.chapterContent(tab.chapter.intValue) == null) {
                            ChapterLoader(viewModel)
                        }
                    }

                    if (bottomPane != null) {
                        // Drags are measured against the full box height here, where the split
                        // divider uses the split extent.
                        val bottomDragState = rememberDraggableState(
                            remember(viewModel, heightPx) { DividerDragHandler(viewModel, heightPx, 1) }
                        )
                        Box(
                            modifier = Modifier
                                .height(14.dp)
                                .fillMaxWidth()
                                .draggable(bottomDragState, Orientation.Vertical)
                                .pointerInput(layout, remember(layout) { BottomDividerGestures(layout) })
                                .testTag("bottomDivider"),
                            contentAlignment = Alignment.Center
                        ) {
                            DividerHandle(false)
                        }
                        // The extra "bottom" key keeps the bottom pane's state apart from the
                        // panes above for the same layout.
                        key(layout, "bottom") {
                            PaneContent(
                                layout,
                                viewModel,
                                paneAction,
                                bottomPane,
                                Modifier.weight(1f - bottomSplit.floatValue, true).fillMaxWidth()
                            )
                        }
                    }
                }

                // Reader overlays receive the same backdrop source the pane column feeds.
                CompositionLocalProvider(LocalBackdropSource provides overlayState) {
                    ReaderOverlays(viewModel, constraints)
                }

                val history = viewModel.layout().histories.getOrNull(viewModel.activeTabIndex())
                // Back is intercepted only when the active tab has a non-empty history; a missing
                // tab index yields null and leaves back to other handlers.
                val canGoBack = history != null && !history.isEmpty()
                BackHandler(canGoBack, remember(viewModel) { ViewModelAction(viewModel, 16) })

                // Chat UI appears only when chat is enabled and is not already open as a panel.
                if (viewModel.chatConfig().isEnabled() && !layout.panels.contains(PanelKind.CHAT)) {
                    if (viewModel.isChatVisible()) {
                        CompositionLocalProvider(LocalBackdropSource provides overlayState) {
                            ChatOverlay(viewModel, constraints)
                        }
                    }
                    // While chat is visible the button always shows. Otherwise it needs chat
                    // enabled, a non-blank endpoint and no chat error.
                    val showChatButton = if (!viewModel.isChatVisible()) {
                        val config = viewModel.chatConfig()
                        !(!config.isEnabled() || config.endpoint().isBlank() || viewModel.chatError() != null)
                    } else {
                        true
                    }
                    GlassAnimatedVisibility(
                        showChatButton,
                        with(constraints) { Modifier.align(Alignment.BottomEnd) }
                            .padding(end = 16.dp, bottom = 84.dp)
                    ) {
                        ChatButton(viewModel)
                    }
                }
            }
            3 -> {
                val firstPalette = HighlightColors.primary
                val secondPalette = HighlightColors.secondary

                // Each palette becomes one row of 28 dp outlined circles.
                for (palette in listOf(firstPalette, secondPalette)) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (color in palette) {
                            Box(
                                modifier = Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(Color(color))
                                    .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
                                    .clickable(
                                        onClick = remember(viewModel, color) {
                                            // The pick action also receives itemsState, so
                                            // choosing a colour can change the state this content
                                            // reads.
                                            ColorPickAction(viewModel, color, itemsState, 6)
                                        }
                                    )
                            )
                        }
                    }
                }
            }
            else -> {
                // Disabled entries are still listed but cannot be clicked.
                for (item: MenuEntry in viewModel.menuItems) {
                    DropdownMenuItem(
                        text = { MenuEntryLabel(item) },
                        onClick = remember(viewModel, item) { MenuItemAction(viewModel, item, itemsState, 23) },
                        enabled = !item.disabled
                    )
                }
            }
        }
    }
}

/**
 * Picks the content for a pane. A tab pane is keyed by the tab object at its index, so its state
 * follows that tab rather than the position; a panel pane is keyed by itself.
 */
@Composable
fun PaneContent(
    layout: ReaderLayout,
    viewModel: BibleViewModel,
    onAction: () -> Unit,
    pane: Pane,
    modifier: Modifier
) {
    when (pane) {
        is TabPane -> key(layout.tabs[pane.tabIndex]) {
            TabPaneContent(viewModel, pane.tabIndex, onAction, modifier)
        }
        is PanelPane -> key(pane) {
            PanelPaneContent(viewModel, pane, modifier)
        }
    }
}

/**
 * Draws a 14 dp strip across the split that drags vertically for stacked panes and horizontally
 * otherwise. Drag deltas go to a handler remembered per view model and extent, and its gesture
 * detector restarts whenever the layout changes.
 */
@Composable
fun PaneDivider(viewModel: BibleViewModel, splitExtentPx: Float, isVertical: Boolean, layout: ReaderLayout) {
    val dragState = rememberDraggableState(
        remember(viewModel, splitExtentPx) { DividerDragHandler(viewModel, splitExtentPx, 0) }
    )
    val sizeModifier = if (isVertical) {
        Modifier.height(14.dp).fillMaxWidth()
    } else {
        Modifier.width(14.dp).fillMaxHeight()
    }
    Box(
        modifier = sizeModifier
            .draggable(dragState, if (isVertical) Orientation.Vertical else Orientation.Horizontal)
            .pointerInput(layout, remember(layout) { DividerGestures(layout) })
            .testTag("divider"),
        contentAlignment = Alignment.Center
    ) {
        // The handle gets the inverse of isVertical, so it is true only for side-by-side panes.
        DividerHandle(!isVertical)
    }
}
