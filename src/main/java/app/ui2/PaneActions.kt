package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.bible.AzName
import app.menu.MenuEntry
import kotlinx.coroutines.CoroutineScope

/** The view model's parameterless actions, chosen by [kind]: 16 goes back in the active tab's history. */
class ViewModelAction(private val viewModel: BibleViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        16 -> { viewModel.goBack() }
        else -> throw IllegalArgumentException("No view-model action of kind $kind")
    }
}

/** Focuses the second pane when the Bible screen comes to show two. */
class PaneListEffect(private val panes: List<Pane>, private val viewModel: BibleViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (panes.size == 2) {
            viewModel.focusedPaneIndex.intValue = 1
        }
    }
}

/** Slides and fades a panel in beside the first pane: progress runs from 0 to 1. */
class PaneEnterEffect(
    private val transition: PaneTransition,
    private val progress: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!transition.entering) return
        progress.snapTo(0f)
        progress.animateTo(1f, tween(ENTER_MILLIS))
        transition.entering = false
    }
}

/**
 * Slides and fades the leaving panel out, progress from 1 to 0, then drops it: [exitProgress] goes
 * negative.
 */
class PaneExitEffect(
    private val transition: PaneTransition,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val exitProgress: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (transition.exitingPane == null) return
        exitProgress.intValue = 0
        progress.snapTo(1f)
        progress.animateTo(0f, tween(EXIT_MILLIS))
        exitProgress.intValue = -1
        transition.exitingPane = null
        progress.snapTo(1f)
    }
}

/** Leaves full screen once no full-screen panel is open. */
class FullScreenPanelEffect(private val hasFullScreenPanel: Boolean, private val viewModel: BibleViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!hasFullScreenPanel) {
            viewModel.isFullscreen.value = false
        }
    }
}

/** Pane choices, by kind: 1 brings the pane other than [index] (of two) to the front. */
class PaneSelectAction(private val viewModel: BibleViewModel, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        1 -> { viewModel.focusedPaneIndex.intValue = 1 - index }
        else -> throw IllegalArgumentException("No pane action of kind $kind")
    }
}

/**
 * Moves a divider by a drag of so many pixels along [extentPx]: kind 0 the split between the
 * panes, any other the bottom pane's divider. Both stay within 0.2 to 0.8.
 */
class DividerDragHandler(private val viewModel: BibleViewModel, private val extentPx: Float, private val kind: Int) :
    (Float) -> Unit {
    override fun invoke(delta: Float) {
        if (extentPx <= 0f) return
        val layout = viewModel.layout()
        val state = if (kind == 0) layout.split else layout.bottomSplit
        state.floatValue = (state.floatValue + delta / extentPx).coerceIn(ReaderLayout.MIN_SPLIT, ReaderLayout.MAX_SPLIT)
    }
}

/** A double tap on the divider shares the space evenly again. */
class DividerGestures(private val layout: ReaderLayout) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = { layout.split.floatValue = ReaderLayout.DEFAULT_SPLIT })
    }
}

/** A double tap on the bottom divider puts it back where it starts. */
class BottomDividerGestures(private val layout: ReaderLayout) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = { layout.bottomSplit.floatValue = ReaderLayout.DEFAULT_BOTTOM_SPLIT })
    }
}

/** Entry actions, by kind: 1 opens the A–Z entry. */
class OpenLinkAction(private val viewModel: BibleViewModel, private val entry: AzName, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        1 -> { viewModel.openEntry(entry.id) }
        else -> throw IllegalArgumentException("No entry action of kind $kind")
    }
}

/** Colour choices, by kind: 6 makes [color] the highlight colour and closes the swatches ([open]). */
class ColorPickAction(
    private val viewModel: BibleViewModel,
    private val color: Long,
    private val open: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        6 -> {
            viewModel.setHighlightColor(color)
            (open as MutableState<Boolean>).value = false
        }
        else -> throw IllegalArgumentException("No colour action of kind $kind")
    }
}

/** Menu choices, by kind: 23 closes the menu ([open]), then runs the entry. */
class MenuItemAction(
    private val viewModel: BibleViewModel,
    private val item: MenuEntry,
    private val open: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        23 -> {
            (open as MutableState<Boolean>).value = false
            item.onSelect(viewModel)
        }
        else -> throw IllegalArgumentException("No menu action of kind $kind")
    }
}

private const val ENTER_MILLIS = 250
private const val EXIT_MILLIS = 200
