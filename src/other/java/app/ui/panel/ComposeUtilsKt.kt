/*
 * Provides reader-panel Compose UI, icon builders, and small helpers for bytes, ranges, headers,
 * text styles and coroutine starts. SlimPanelHeader draws a panel's title row and ends it with
 * PanelHeaderActions. Tapping the title with no onClick opens PanelPicker, whose content choice
 * goes through openInPanel. Each get...Icon function builds its ImageVector on the first call,
 * stores it in a top-level nullable var, and returns that instance on later calls. headersOf trims
 * its strings and then checks each name and value with checkHeaderName and checkHeaderValue.
 */
package app.ui.panel

import android.content.Context
import android.os.LocaleList
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString
import app.ui.content.PanelContent
import app.ui.focus.PanelState
import app.ui.picker.ReaderContentPicker
import app.ui.picker.dropDownIcon
import app.ui2.BibleViewModel
import app.ui.reader.ClosePanelIcon
import app.ui.reader.FocusTimeConfirmButton
import app.ui.reader.FocusTimeContent
import app.ui.reader.FocusTimeDismissButton
import app.ui.reader.FocusTimeTitle
import app.ui.reader.IndexedReaderItem
import app.ui2.PanelSheetContent
import app.ui.reader.PanelSlotIcon
import app.ui.reader.PickerSheet
import app.ui.reader.ReaderItem
import app.ui.reader.ReaderPanel
import app.ui2.ReaderState
import app.ui.reader.SlotKind
import app.ui2.SlotResolver
import app.ui.reader.SwapPanelsIcon
import app.ui.reader.updateFocusClock
import app.ui.study.ReaderPanelContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Lays out a vertical lazy list from its parts: an item provider, a semantics state, a measure
 * policy, and a modifier chain built on the caller's modifier. Each part is remembered under its
 * own keys, so changing one input rebuilds only the parts that depend on it.
 */
@Composable
fun PanelListContent(
    modifier: Modifier,
    state: t.w_2,
    slots: t.c_2,
    contentPadding: r.g0_2,
    reverseLayout: Boolean,
    flingBehavior: o.g0_2,
    userScrollEnabled: Boolean,
    verticalArrangement: r.k_2,
    horizontalArrangement: r.i_2,
    content: (Any?) -> Unit
) {
    // The item provider is remembered under `state` alone; reading the content through this
    // updated state lets it see a new content lambda without being rebuilt.
    val latestContent = rememberUpdatedState(content)
    // The provider returned is `provider::value`, a function that reads the derived state at call
    // time. Callers therefore always see the current value, not a copy taken when it was
    // remembered.
    val itemProvider = remember(state) {
        val intervalContent = derivedStateOf(M.W_2.k, I.u_2(latestContent, 2))
        val provider = derivedStateOf(M.W_2.k, D.s0(intervalContent, 11, state))
        provider::value
    }
    // Rebuilt when either the list state or the layout direction flag changes, because the
    // semantics depend on both.
    val semanticState = remember(state, reverseLayout) { t.y_2(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = w0.f0_2.e.current
    // Any change to these keys rebuilds the measure policy. The literal `true` is a constant key
    // and never causes a rebuild.
    val measurePolicy = remember(
        state, slots, contentPadding, reverseLayout, true, horizontalArrangement, verticalArrangement, graphicsContext
    ) {
        t.l_2(
            state,
            contentPadding,
            reverseLayout,
            itemProvider,
            slots,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext
        )
    }
    // Fixed at Vertical and passed to both the semantics wrapper and the outer wrapper below, so
    // the two always agree. horizontalArrangement still reaches the measure policy.
    val orientation = o.j0_2.Vertical
    // The caller's modifier comes first in the chain, ahead of the two taken from `state`, so the
    // caller's modifiers sit outermost.
    val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
        modifier.then(state.i).then(state.j),
        itemProvider,
        semanticState,
        orientation,
        userScrollEnabled,
        reverseLayout
    )
    val beyondBoundsState = remember(state) { t.d_2(state) }
    val layoutDirection = w0.f0_2.l.current
    // The same userScrollEnabled and reverseLayout flags feed both the inner and the outer
    // modifier wrappers, so scrolling and reversal stay consistent across the chain.
    v6.c_2.a(
        itemProvider,
        A6.i_2.e0(
            a.a_2.A(
                semanticsModifier,
                beyondBoundsState,
                state.l,
                reverseLayout,
                layoutDirection,
                orientation,
                userScrollEnabled
            ).then(state.k.i_3),
            state,
            orientation,
            userScrollEnabled,
            reverseLayout,
            flingBehavior,
            state.d,
            null
        ),
        state.m_3,
        measurePolicy
    )
}

/**
 * These top-level icon slots start as null. getHelpOutlineIcon, getBorderColorIcon,
 * getSpaceDashboardIcon and getTimelineIcon each fill one of them on first use and return the
 * stored value after that.
 */
var gridIcon: ImageVector? = null

var listIcon: ImageVector? = null

var shieldIcon: ImageVector? = null

var timelineIcon: ImageVector? = null

var settingsIcon: ImageVector? = null

var helpOutlineIcon: ImageVector? = null

var sparkIcon: ImageVector? = null

var borderColorIcon: ImageVector? = null

var spaceDashboardIcon: ImageVector? = null

/**
 * When bit 2 is set in `defaults`, the given weight is ignored and J0.z_2.l is used instead. For
 * example, defaults = 2 takes the constant, while defaults = 1 keeps `weight`. The other
 * constructor arguments are always the same fixed values.
 */
fun newTextLayoutStyle(resId: Int, weight: J0.z_2, defaults: Int): J0.F {
    val fontWeight = if (defaults and 2 != 0) J0.z_2.l else weight
    return J0.F(
        resId,
        fontWeight,
        0,
        J0.y_2(),
        0
    )
}

/**
 * Writes the four bytes at offsets v to v+3, most significant first. For example, 0x01020304
 * becomes 01 02 03 04. toByte keeps only the low 8 bits, so the shifts need no mask. The caller
 * must leave room for four bytes, or the array access throws.
 */
fun writeIntBigEndian(data: ByteArray, v: Int, value: Int) {
    data[v] = value.ushr(24).toByte()
    data[v + 1] = value.ushr(16).toByte()
    data[v + 2] = value.ushr(8).toByte()
    data[v + 3] = value.toByte()
}

/**
 * Same layout as writeIntBigEndian, but with the least significant byte first: 0x01020304 becomes
 * 04 03 02 01.
 */
fun writeIntLittleEndian(data: ByteArray, v: Int, value: Int) {
    data[v] = value.toByte()
    data[v + 1] = value.ushr(8).toByte()
    data[v + 2] = value.ushr(16).toByte()
    data[v + 3] = value.ushr(24).toByte()
}

/**
 * The other bytes are masked with 0xFF because toInt sign-extends; byte 0x80 would otherwise
 * become 0xFFFFFF80 and set the upper bits. The first byte needs no mask because shl 24 pushes the
 * extension bits out. This reverses writeIntBigEndian.
 */
fun readIntBigEndian(data: ByteArray, v: Int): Int {
    return (data[v].toInt() shl 24) or
            ((data[v + 1].toInt() and 0xFF) shl 16) or
            ((data[v + 2].toInt() and 0xFF) shl 8) or
            (data[v + 3].toInt() and 0xFF)
}

/**
 * Mirror of readIntBigEndian. Here the last byte carries the sign and needs no mask, since
 * shifting it left by 24 discards its extension bits.
 */
fun readIntLittleEndian(data: ByteArray, v: Int): Int {
    return (data[v].toInt() and 0xFF) or
            ((data[v + 1].toInt() and 0xFF) shl 8) or
            ((data[v + 2].toInt() and 0xFF) shl 16) or
            (data[v + 3].toInt() shl 24)
}

/**
 * Returns the nearer bound when the value lies outside it. Equal bounds are allowed and return
 * that bound, while a minimum above the maximum throws. For example, 15 with bounds 0 and 10 gives
 * 10.
 */
fun <T : Comparable<T>> T.coerceInRangeComparable(minimumValue: T, maximumValue: T): T {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * A NaN receiver fails both comparisons and comes back unchanged. A NaN bound also makes the
 * `minimumValue > maximumValue` test false, so it does not throw.
 */
fun Float.coerceInRangeFloat(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Example: (-5).coerceInRangeInt(0, 100) returns 0, and 50 with the same bounds returns 50.
 */
fun Int.coerceInRangeInt(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * NaN behaves as in coerceInRangeFloat: a NaN receiver is returned as is.
 */
fun Double.coerceInRangeDouble(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Long.coerceInRangeLong(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Walks the semantics subtree below [node] depth-first and reports every visible node that
 * can be scrolled, together with its depth and bounds, then continues inside that node.
 */
fun traverseSemanticsTree(node: C0.p_2, depth: Int, onCandidate: B0.k_2) {
    // The stack starts with room for 16 entries. Nodes skipped with `continue` below never have
    // their children pushed, so their whole subtree is left out.
    val stack = O.d_2(arrayOfNulls<C0.p_2>(16))
    var children = node.g(false, false, false)

    // When a node with an area is not a candidate, `children` is replaced with its children and
    // `continue@pushChildren` pushes them before the inner loop resumes. The function returns once
    // the inner loop finds nothing more.
    pushChildren@ while (true) {
        stack.d(stack.j, children)
        while (stack.l()) {
            val child = stack.n(stack.j - 1) as C0.p_2

            if (!app.semantics.K_2.l(child)) {
                continue
            }
            val config = child.d
            val properties = config.c

            // Nodes carrying this property are skipped together with their subtree
            if (properties.containsKey(C0.s_2.i)) {
                continue
            }
            val coordinator = child.c()
            // A semantics node without a coordinator is reported through K3.X_2.Q and then ends
            // the walk with a NullPointerException, rather than being skipped.
            if (coordinator == null) {
                K3.X_2.Q("Expected semantics node to have a coordinator.")
                throw NullPointerException()
            }
            val bounds = r6.l_2.N(t0.V_2.e(coordinator))

            // Only nodes with a non-empty area are considered
            if (bounds.a < bounds.c && bounds.b < bounds.d) {
                // A node is a candidate only if it has both the scroll action and the range entry,
                // and calling the range's `b` function returns a value above 0. A result of 0 or
                // below treats the node as an ordinary container.
                val scrollAction = config.c[C0.i_2.e] as Function2<*, *, *>?
                val scrollRange = properties[C0.s_2.p] as C0.h_2?

                if (scrollAction != null && scrollRange != null &&
                    ((scrollRange.b as Function0<*>).invoke() as Number).toFloat() > 0f
                ) {
                    // Depth grows by one only at candidates. A candidate nested inside another is
                    // reported one level deeper, while descending through plain containers leaves
                    // depth unchanged.
                    val childDepth = depth + 1
                    onCandidate.invoke(B0.m_2(child, childDepth, bounds, coordinator))
                    // The recursion handles the candidate's subtree itself, so `continue` does not
                    // push its children a second time.
                    traverseSemanticsTree(child, childDepth, onCandidate)
                    continue
                }
                children = child.g(false, false, false)
                continue@pushChildren
            }
        }
        return
    }
}

/**
 * Builds the focus-time dialog. `clock` and `tick` are remembered here and passed down to
 * FocusTimeContent, which can change them.
 */
@Composable
fun PanelDismissDialog(vm: BibleViewModel, onDismiss: () -> Unit) {
    // Read again on every recomposition. A null value means no timer, which makes playbackEnabled
    // false.
    val panelState = vm.focusTimer.value as PanelState?
    val tick = remember { mutableIntStateOf(0) }
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }

    val focusTimestamp = vm.focusTimestamp()
    // The effect restarts whenever the focus timestamp changes; the previous run is cancelled and
    // updateFocusClock runs again with the same `clock` state.
    LaunchedEffect(focusTimestamp) { updateFocusClock(vm, clock) }
    // Recomputed only when `tick` changes. A change in the timer's running state shows up here
    // after the next tick bump.
    val playbackEnabled = remember(tick.intValue) { panelState != null && panelState.isRunning() }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { FocusTimeConfirmButton(vm, onDismiss) },
        modifier = Modifier.testTag("focusTime"),
        dismissButton = { FocusTimeDismissButton(panelState, vm) },
        title = { FocusTimeTitle() },
        text = { FocusTimeContent(vm, panelState, playbackEnabled, clock, tick, onDismiss) }
    )
}

/**
 * Shows the "Show in this panel" sheet and, on top of it, either a study panel (while
 * pendingStudyState is set) or a content picker (while strongPickerOpen is true).
 * PanelSheetContent receives all three states and can set them.
 */
@Composable
fun PanelPicker(vm: BibleViewModel, slot: ReaderItem, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme

    val initialType = SlotResolver.resolveSlot(vm, slot)

    // remember has no key, so `kind` takes initialType only at first composition. Types other than
    // the four listed start as null, and later changes to initialType do not reset it.
    val kind = remember {
        mutableStateOf<SlotKind?>(
            if (initialType == SlotKind.SKETCH ||
                initialType == SlotKind.COMMENTARY ||
                initialType == SlotKind.STUDY ||
                initialType == SlotKind.BIBLE
            )
                initialType
            else null
        )
    }

    val strongPickerOpen = remember { mutableStateOf(false) }
    val pendingStudyState = remember { mutableStateOf<ReaderState?>(null) }
    // This is -1 when the slot is not in the layout; openInPanel then finds no target.
    val currentSlotIndex = vm.panelLayout().slots().indexOf(slot)

    val friendState = pendingStudyState.value
    if (friendState != null) {
        // Clearing the pending state before onDismiss removes ReaderPanelContent on the next
        // recomposition, even if the caller keeps this picker open.
        val mappedOpen = remember(onDismiss) {
            {
                pendingStudyState.value = null
                onDismiss()
            }
        }
        ReaderPanelContent(vm, friendState, mappedOpen)
    }

    if (strongPickerOpen.value) {
        val mappedOpen = remember { { strongPickerOpen.value = false } }
        // Keyed so the callback captures the current slot, view model, index and dismiss action.
        // The content picker is closed before openInPanel runs.
        val onContentPicked = remember(slot, vm, currentSlotIndex, onDismiss) {
            { content: PanelContent ->
                strongPickerOpen.value = false
                openInPanel(currentSlotIndex, content, slot, vm, onDismiss)
            }
        }
        ReaderContentPicker(vm, mappedOpen, onContentPicked)
    }

    PickerSheet(getLocalizedString("Show in this panel"), onDismiss, "panelPicker") {
        PanelSheetContent(slot, vm, currentSlotIndex, onDismiss, initialType, colors, kind, strongPickerOpen, pendingStudyState)
    }
}

/**
 * A ReaderPanel slot has its content cleared first. The target is then looked up again by index:
 * getOrNull returns null for -1 or an out-of-range index. Only an IndexedReaderItem gets focused
 * and shown, in that order. onDismiss runs in every case.
 */
fun openInPanel(index: Int, content: PanelContent, slot: ReaderItem, vm: BibleViewModel, onDismiss: () -> Unit) {
    if (slot is ReaderPanel) {
        vm.setSlotContent(slot, null)
    }
    val target = vm.panelLayout().slots().getOrNull(index) as ReaderItem?
    val panelIndex: Number? = (target as? IndexedReaderItem)?.index
    if (panelIndex != null) {
        val intValue = panelIndex.toInt()
        vm.focusPanel(intValue)
        vm.showInPanel(content, intValue)
    }
    onDismiss()
}

/**
 * Draws a 40dp header row: the slot icon, a tappable title group with a drop-down arrow, the
 * caller's actions, and then the swap and close buttons pushed to the end by a weighted Spacer.
 */
@Composable
fun SlimPanelHeader(
    vm: BibleViewModel,
    slot: ReaderPanel,
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val showPicker = remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceContainer, RectangleShape)
            .padding(start = 4.dp)
            .height(40.dp)
            .testTag("slimLine"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PanelSlotIcon(vm, slot)

        // The title group and the Spacer below both carry weight 1f, so they share the leftover
        // width. fill = false lets the group be narrower than its share, and the Text inside
        // shrinks and ellipsizes to one line.
        Row(
            modifier = Modifier
                .weight(1f, fill = false)
                .clip(RoundedCornerShape(8))
                .clickable {
                    // A caller's onClick replaces the picker entirely; without one, the tap sets
                    // showPicker.
                    if (onClick != null) onClick() else showPicker.value = true
                }
                .padding(horizontal = 6.dp, vertical = 6.dp)
                .testTag("panelName"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.primary)
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            Icon(
                dropDownIcon(),
                contentDescription = getLocalizedString("Show something else here"),
                modifier = Modifier.size(20.dp)
            )
        }

        actions()
        Spacer(Modifier.weight(1f))
        PanelHeaderActions(vm, slot)
    }

    // The picker is composed outside the Row, only while showPicker is true. Its dismiss lambda
    // resets that flag.
    if (showPicker.value) {
        val dismiss = remember { { showPicker.value = false } }
        PanelPicker(vm, slot, dismiss)
    }
}

/**
 * The swap button appears only when canSwapPanels allows it. The close button appears when the
 * layout holds more than one panel or there is more than one panel set; with one panel and one
 * set, neither closing option is shown.
 */
@Composable
fun PanelHeaderActions(vm: BibleViewModel, slot: ReaderItem) {
    val enabled = vm.canSwapPanels(slot)
    if (enabled) {
        val swap = remember(vm) { { vm.swapPanels() } }
        IconButton(
            onClick = swap,
            modifier = Modifier.testTag("swapPanels")
        ) {
            SwapPanelsIcon(vm)
        }
    }

    val layout = vm.panelLayout()
    if (layout.panelCount() > 1 || vm.panelSets.size > 1) {
        val close = remember(vm, slot) { { vm.closePanel(slot) } }
        IconButton(
            onClick = close,
            modifier = Modifier.testTag("closePanel")
        ) {
            ClosePanelIcon(vm)
        }
    }
}

/**
 * Subsequent calls return the stored instance, so every caller shares one ImageVector.
 */
fun getHelpOutlineIcon(): ImageVector {
    val current = helpOutlineIcon
    if (current != null) return current

    // autoMirror = true lets the icon flip horizontally in right-to-left layouts; the other icons
    // here do not set it.
    return ImageVector.Builder(
        name = "AutoMirrored.Filled.HelpOutline",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        val path = PathBuilder().apply {
            // The first subpath is the small square from (11,16) to (13,18) under the question
            // mark. The closed rings and the hook follow as further subpaths in the same path.
            moveTo(11f, 18f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(2f)
            close()
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(12f, 20f)
            curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
            reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
            reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
            reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
            close()
            moveTo(12f, 6f)
            curveToRelative(-2.21f, 0f, -4f, 1.79f, -4f, 4f)
            horizontalLineToRelative(2f)
            curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
            reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
            curveToRelative(0f, 2f, -3f, 1.75f, -3f, 5f)
            horizontalLineToRelative(2f)
            curveToRelative(0f, -2.25f, 3f, -2.5f, 3f, -5f)
            curveToRelative(0f, -2.21f, -1.79f, -4f, -4f, -4f)
            close()
        }.nodes
        // The black fill defines only the shape. Every icon here uses NonZero fill and no stroke,
        // so the stroke settings have no visible effect.
        addPath(
            pathData = path,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
    }.build().also { helpOutlineIcon = it }
}

/**
 * Built once and stored in borderColorIcon, like getHelpOutlineIcon.
 */
fun getBorderColorIcon(): ImageVector {
    val current = borderColorIcon
    if (current != null) return current

    return ImageVector.Builder(
        name = "Filled.BorderColor",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        val path = PathBuilder().apply {
            // The first subpath is the bar along the bottom, x 2 to 22 and y 20 to 24. The next
            // two are the pen body and its tip.
            moveTo(22f, 24f)
            horizontalLineTo(2f)
            verticalLineToRelative(-4f)
            horizontalLineToRelative(20f)
            verticalLineTo(24f)
            close()
            moveTo(13.06f, 5.19f)
            lineToRelative(3.75f, 3.75f)
            lineTo(7.75f, 18f)
            horizontalLineTo(4f)
            verticalLineToRelative(-3.75f)
            lineTo(13.06f, 5.19f)
            close()
            moveTo(17.88f, 7.87f)
            lineToRelative(-3.75f, -3.75f)
            lineToRelative(1.83f, -1.83f)
            curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0f)
            lineToRelative(2.34f, 2.34f)
            curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0f, 1.41f)
            lineTo(17.88f, 7.87f)
            close()
        }.nodes
        addPath(
            pathData = path,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
    }.build().also { borderColorIcon = it }
}

/**
 * Built once and stored in spaceDashboardIcon. The outer rounded frame holds three cut-out regions
 * drawn as separate subpaths.
 */
fun getSpaceDashboardIcon(): ImageVector {
    val current = spaceDashboardIcon
    if (current != null) return current

    return ImageVector.Builder(
        name = "Outlined.SpaceDashboard",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        val path = PathBuilder().apply {
            moveTo(19f, 3f)
            horizontalLineTo(5f)
            curveTo(3.9f, 3f, 3f, 3.9f, 3f, 5f)
            verticalLineToRelative(14f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(14f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            verticalLineTo(5f)
            curveTo(21f, 3.9f, 20.1f, 3f, 19f, 3f)
            close()
            moveTo(5f, 19f)
            verticalLineTo(5f)
            horizontalLineToRelative(6f)
            verticalLineToRelative(14f)
            horizontalLineTo(5f)
            close()
            moveTo(19f, 19f)
            horizontalLineToRelative(-6f)
            verticalLineToRelative(-7f)
            horizontalLineToRelative(6f)
            verticalLineTo(19f)
            close()
            moveTo(19f, 10f)
            horizontalLineToRelative(-6f)
            verticalLineTo(5f)
            horizontalLineToRelative(6f)
            verticalLineTo(10f)
            close()
        }.nodes
        addPath(
            pathData = path,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
    }.build().also { spaceDashboardIcon = it }
}

/**
 * Built once and stored in timelineIcon. The whole line of dots and segments is one closed
 * subpath.
 */
fun getTimelineIcon(): ImageVector {
    val current = timelineIcon
    if (current != null) return current

    return ImageVector.Builder(
        name = "Filled.Timeline",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        val path = PathBuilder().apply {
            moveTo(23f, 8f)
            curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
            curveToRelative(-0.18f, 0f, -0.35f, -0.02f, -0.51f, -0.07f)
            lineToRelative(-3.56f, 3.55f)
            curveTo(16.98f, 13.64f, 17f, 13.82f, 17f, 14f)
            curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
            reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f)
            curveToRelative(0f, -0.18f, 0.02f, -0.36f, 0.07f, -0.52f)
            lineToRelative(-2.55f, -2.55f)
            curveTo(10.36f, 10.98f, 10.18f, 11f, 10f, 11f)
            reflectiveCurveToRelative(-0.36f, -0.02f, -0.52f, -0.07f)
            lineToRelative(-4.55f, 4.56f)
            curveTo(4.98f, 15.65f, 5f, 15.82f, 5f, 16f)
            curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
            reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f)
            reflectiveCurveToRelative(0.9f, -2f, 2f, -2f)
            curveToRelative(0.18f, 0f, 0.35f, 0.02f, 0.51f, 0.07f)
            lineToRelative(4.56f, -4.55f)
            curveTo(8.02f, 9.36f, 8f, 9.18f, 8f, 9f)
            curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
            reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
            curveToRelative(0f, 0.18f, -0.02f, 0.36f, -0.07f, 0.52f)
            lineToRelative(2.55f, 2.55f)
            curveTo(14.64f, 12.02f, 14.82f, 12f, 15f, 12f)
            reflectiveCurveToRelative(0.36f, 0.02f, 0.52f, 0.07f)
            lineToRelative(3.55f, -3.56f)
            curveTo(19.02f, 8.35f, 19f, 8.18f, 19f, 8f)
            curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
            reflectiveCurveTo(23f, 6.9f, 23f, 8f)
            close()
        }.nodes
        addPath(
            pathData = path,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Black),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
    }.build().also { timelineIcon = it }
}

/**
 * Wraps `completion` in o5.d_2 when its context is exactly EmptyCoroutineContext (an identity
 * check), otherwise in o5.e_2. It then calls the block directly and returns whatever the block
 * returns.
 */
fun invokeSuspendWithReceiver(
    block: Function2<Any?, Continuation<Any?>, Any?>,
    receiver: Any?,
    completion: Continuation<Any?>
): Any? {
    val context = completion.context
    val continuation: p5.a_2 =
        if (context === EmptyCoroutineContext) o5.d_2(completion) else o5.e_2(completion, context)
    return block.invoke(receiver, continuation)
}

/**
 * Half-open range: rangeUntil(3, 6) gives 3..5. An end of Int.MIN_VALUE returns EMPTY, because end
 * - 1 would otherwise wrap around to Int.MAX_VALUE.
 */
fun rangeUntil(start: Int, end: Int): IntRange {
    return if (end <= Int.MIN_VALUE) IntRange.EMPTY else start..end - 1
}

/**
 * Compares with the range's own lessThanOrEquals, so the range's ordering decides. For 0f..1f,
 * -0.5f gives 0f, 1.5f gives 1f, and 0.3f is unchanged. An empty range throws, and callers receive
 * a Comparable<Float>.
 */
fun coerceInClosedFloatRange(value: Float, range: ClosedFloatingPointRange<Float>): Comparable<Float> {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    var result = value
    val start = range.start
    if (range.lessThanOrEquals(result, start) && !range.lessThanOrEquals(start, result)) {
        result = start
    } else {
        val end = range.endInclusive
        if (range.lessThanOrEquals(end, result) && !range.lessThanOrEquals(result, end)) {
            result = end
        }
    }
    return result
}

var appContext: Context? = null

var cachedFlag: Boolean? = null

/**
 * Throws NullPointerException carrying `message` when value is null; otherwise it does nothing.
 */
fun requireNotNullParam(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Only p5.c_2 continuations are intercepted. If intercepted() yields null, or the type does not
 * match, the original continuation is returned.
 */
fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
    (continuation as? p5.c_2)?.intercepted() ?: continuation

/**
 * Exactly 1f returns the modifier untouched and adds no graphics layer. Any other alpha, including
 * 0f, adds a clipping layer.
 */
fun applyAlpha(modifier: Modifier, alpha: Float): Modifier =
    if (alpha != 1f) modifier.graphicsLayer(alpha = alpha, clip = true) else modifier

/**
 * Builds the header collection from alternating names and values. An odd count throws. The copy
 * keeps the caller's array unmodified. The empty input passes and builds from an empty array.
 */
fun headersOf(vararg namesAndValues: String): j6.p_2 {
    if (namesAndValues.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }

    val strings = namesAndValues.clone()
    for (i in strings.indices) {
        // Typed as nullable because an array passed from Java can hold nulls despite the non-null
        // element type.
        val header: String? = strings[i]
        if (header == null) {
            throw IllegalArgumentException("Headers cannot be null")
        }
        // Trimming happens before validation, so " X-Id " passes as "X-Id", while a name of only
        // spaces trims to empty and fails checkHeaderName.
        strings[i] = header.trim()
    }

    for (i in 0..strings.lastIndex step 2) {
        val name = strings[i]
        val value = strings[i + 1]
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }

    return j6.p_2(strings)
}

/**
 * Returns a copy of the style in which each unset span and paragraph field gets a concrete
 * default. `direction` is used only to settle the text direction. style.c is passed through
 * unchanged.
 */
fun resolveTextStyle(style: E0.N_2, direction: Q0.k_2): E0.N_2 {
    val spanStyle = style.a
    val foreground = spanStyle.a
    val resolvedForeground = if (foreground == P0.l_2.a) E0.F.c.invoke() as P0.n_2 else foreground
    // A font size for which A6.i_2.W is true takes E0.G.a. letterSpacing below is handled the same
    // way with E0.G.b.
    val fontSize = if (A6.i_2.W(spanStyle.b)) E0.G.a else spanStyle.b
    val fontWeight = spanStyle.c ?: J0.z_2.l
    val fontStyle = J0.v_2(spanStyle.d?.a ?: 0)
    val fontSynthesis = J0.w_2(spanStyle.e?.a ?: 1)
    val fontFamily = spanStyle.f ?: J0.o_2.c
    val fontFeatureSettings = spanStyle.g ?: ""
    var letterSpacing = spanStyle.h
    if (A6.i_2.W(letterSpacing)) {
        letterSpacing = E0.G.b
    }
    val baselineShift = P0.a_2(spanStyle.i?.a ?: 0f)
    val geometricTransform = spanStyle.j ?: P0.o_2.c

    // The cache is rebuilt when the platform list is a different instance (!==). An equal but
    // newly created LocaleList therefore also causes a rebuild.
    var localeList = spanStyle.k
    if (localeList == null) {
        val localeCache = L0.c_2.a
        val platformLocales = LocaleList.getDefault()
        // The converted locale list is cached until the platform default changes
        localeList = synchronized(localeCache.k) {
            var cached = localeCache.j as L0.b_2?
            if (cached == null || platformLocales !== localeCache.i_3) {
                val size = platformLocales.size()
                val locales = ArrayList<L0.a_2>(size)
                for (index in 0 until size) {
                    locales.add(L0.a_2(platformLocales.get(index)))
                }
                cached = L0.b_2(locales)
                localeCache.i_3 = platformLocales
                localeCache.j = cached
            }
            cached
        }
    }

    val background = if (spanStyle.l == 16L) E0.G.c else spanStyle.l
    val textDecoration = spanStyle.m_3 ?: P0.j_2.b
    val shadow = spanStyle.n ?: f0.Q_2.d
    val drawStyle = spanStyle.p ?: h0.g_2.a
    val resolvedSpanStyle = E0.E(
        resolvedForeground,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        geometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        spanStyle.o,
        drawStyle
    )

    val paragraphStyle = style.b
    val textAlign = if (P0.i_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
    var textDirection = paragraphStyle.b
    // Two marker values are resolved from `direction`. For 3, ordinal 0 gives 4 and ordinal 1
    // gives 5. For Int.MIN_VALUE, ordinal 0 gives 1 and ordinal 1 gives 2; for example, ordinal 1
    // with Int.MIN_VALUE yields 2. Other values are kept, and any other ordinal throws
    // NoWhenBranchMatchedException.
    if (P0.k_2.a(textDirection, 3)) {
        textDirection = when (direction.ordinal) {
            0 -> 4
            1 -> 5
            else -> throw NoWhenBranchMatchedException()
        }
    } else if (P0.k_2.a(textDirection, Int.MIN_VALUE)) {
        textDirection = when (direction.ordinal) {
            0 -> 1
            1 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
    }
    val lineHeight = if (A6.i_2.W(paragraphStyle.c)) E0.w_2.a else paragraphStyle.c
    val textIndent = paragraphStyle.d ?: P0.p_2.c
    val lineBreak = if (paragraphStyle.g == 0) P0.e_2.b else paragraphStyle.g
    val hyphens = if (P0.d_2.a(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
    val textMotion = paragraphStyle.i ?: P0.q_2.c
    val resolvedParagraphStyle = E0.v_2(
        textAlign,
        textDirection,
        lineHeight,
        textIndent,
        paragraphStyle.e,
        paragraphStyle.f,
        lineBreak,
        hyphens,
        textMotion
    )
    return E0.N_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
}

/**
 * Example: 1..5 becomes 5 down to 1 with step -1. An empty range stays empty, since first and last
 * swap along with the step's sign.
 */
fun reversedProgression(range: IntRange): IntProgression =
    IntProgression.fromClosedRange(range.last, range.first, -range.step)

/**
 * A block that is already a p5.a_2 builds its own continuation through create. Otherwise the block
 * is wrapped in o5.b_2 or o5.c_2, depending on whether the completion's context is exactly
 * EmptyCoroutineContext.
 */
fun createCoroutineUnintercepted(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
    block: Function2<Any?, Continuation<Any?>, Any?>
): Continuation<Any?> {
    return if (block is p5.a_2) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            o5.b_2(completion, receiver, block)
        } else {
            o5.c_2(completion, context, block, receiver)
        }
    }
}

/**
 * When both lists are null, nothing is allowed. With one list, only membership in that list
 * counts. With both, an allowed entry wins over a denied one. For example, with allowed {a} and
 * denied {a, b}: a is true, b is false, and c is true.
 */
fun isValueAllowed(value: Any?, allowed: Collection<*>?, denied: Collection<*>?): Boolean = if (allowed != null || denied != null) {
    if (denied == null) {
        allowed!!.contains(value)
    } else if (allowed == null) {
        !denied.contains(value)
    } else {
        !denied.contains(value) || allowed.contains(value)
    }
} else {
    false
}

fun applyZeroCount(target: W5.w_2) {
    target.h(W5.f0_2.ZERO)
}

fun touchSuspended() {
    val suspended = COROUTINE_SUSPENDED
}

/**
 * Infix calls share one precedence and run left to right, so this is (value shr shift) and 31,
 * always in 0..31. For example, 224 with shift 5 gives 7.
 */
fun extractBits(value: Int, shift: Int): Int {
    return value shr shift and 31
}

fun createZeroCounter(): L5.a_2 {
    val counter = L5.a_2()
    counter.a = 0
    return counter
}

fun applyZeroSpacing(target: W5.w_2) = target.g(W5.f0_2.ZERO)

/**
 * On ties or NaN this returns `a`, so maxFloat(NaN, 1f) is NaN while maxFloat(1f, NaN) is 1f.
 * minFloat, maxInt and maxLong follow the same tie rule.
 */
fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

/**
 * Runs the block with `coroutine` as its continuation and turns any throwable into M5.n_2(e,
 * false), so a failure flows through the same path as a result. A block that suspends returns
 * COROUTINE_SUSPENDED.
 */
fun runSafelyInScope(
    coroutine: R5.q_2,
    receiver: R5.q_2,
    block: Function2<Any?, Continuation<Any?>, Any?>
): Any? {
    val result: Any? = try {
        if (block !is p5.a_2) {
            invokeSuspendWithReceiver(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        M5.n_2(e, false)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        // A state of M5.y_2.e also ends in COROUTINE_SUSPENDED. An M5.n_2 state rethrows its
        // stored throwable. Any other state is passed through M5.y_2.y before being returned.
        val state = coroutine.S(result)
        if (state !== M5.y_2.e) {
            if (state is M5.n_2) {
                throw state.a
            }
            outcome = M5.y_2.y(state)
        }
    }
    return outcome
}

fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

/**
 * The holder lives in the view's tag under a fixed id. The first call creates and stores it, and
 * later calls on the same view return that instance.
 */
fun getOrCreateViewState(view: View): i1.a_2 {
    var holder = view.getTag(2131230790) as i1.a_2?
    if (holder == null) {
        holder = i1.a_2()
        view.setTag(2131230790, holder)
    }
    return holder
}

/**
 * Returns null only when `secondary` is null and `primary` is null or empty. For example,
 * (emptySet, null) gives null, while (emptySet, emptySet) still builds a filter.
 */
fun newHeaderFilter(primary: Set<*>?, secondary: Set<*>?): G3.a_2? =
    if (secondary != null || !(primary == null || primary.isEmpty())) G3.a_2(primary, secondary) else null

fun maxInt(a: Int, b: Int): Int = if (a < b) b else a

fun maxLong(a: Long, b: Long): Long = if (a < b) b else a

/**
 * Example: stepProgression(0..10, 3) yields 0, 3, 6, 9. fromClosedRange sets the last element to
 * 9, the final value reachable from the start.
 */
fun stepProgression(range: IntRange, step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    val signedStep = if (range.step <= 0) -step else step
    return IntProgression.fromClosedRange(range.first, range.last, signedStep)
}

fun applyZeroMargin(target: W5.w_2) {
    target.d(W5.f0_2.ZERO)
}

/**
 * Every character must lie in 0x21..0x7E, so spaces, tabs, control characters and non-ASCII
 * characters fail. "X-Id" passes, while "X Id" fails at index 1. An empty name fails first.
 */
fun checkHeaderName(name: String) {
    require(name.isNotEmpty()) { "name is empty" }
    for (index in name.indices) {
        val c = name[index]
        require(c in '\u0021'..'\u007e') {
            k6.b_2.h("Unexpected char %#04x at %d in header name: %s", c.code, index, name)
        }
    }
}

/**
 * Tab and 0x20..0x7E are accepted, so inner spaces pass and an empty value passes. The value is
 * added to the error message only when k6.b_2.p(name) returns false.
 */
fun checkHeaderValue(value: String, name: String) {
    for (index in value.indices) {
        val c = value[index]
        if (c == '\t' || c in '\u0020'..'\u007e') continue
        throw IllegalArgumentException(
            buildString {
                append(k6.b_2.h("Unexpected char %#04x at %d in %s value", c.code, index, name))
                append(if (k6.b_2.p(name)) "" else ": $value")
            }
        )
    }
}

/**
 * Both arguments must be positive. When they are equal, the message names only the size. For
 * example, (0, 0) reports "size 0 must be greater than zero.", while (3, 0) uses the message
 * naming both.
 */
fun checkWindowArgs(size: Int, step: Int) {
    require(size > 0 && step > 0) {
        if (size != step) {
            "Both size $size and step $step must be greater than zero."
        } else {
            "size $size must be greater than zero."
        }
    }
}
