package app.ui.sketch

import E3.A_2
import E3.B_2

import G5.p_2

import I.u_2

import I5.r_2

import J.O0_2
import J.R3_2
import J.V1
import J.X3_2
import J.X_2
import J.Y3_2
import J.Z_2

import J0.F
import J0.v_2
import J0.z_2

import K3.l0_2

import M.W_2
import M.X0_2
import M.c0_2
import M.g0_2
import M.h0_2
import M.i0_2

import M5.x_2

import R5.q_2

import W5.f0_2
import W5.w_2

import android.graphics.Typeface
import android.view.View

import app.commentary.CallbackWrapper
import app.commentary.Commentaries
import app.commentary.Commentary
import app.commentary.CommentaryOrdering
import app.dialogs.SketchDialogs
import app.sketch.SketchPage
import app.verse.ChoiceSheets
import app.verse.CommentaryPick
import app.verse.FocusTimeConfirm
import app.verse.FocusTimeDialogParts
import app.verse.FocusTimeDismiss
import app.verse.FocusTimeText
import app.verse.FocusTimeTicker
import app.verse.NewSketchCreated
import app.verse.PaneKind
import app.verse.PanelChoicesContent
import app.verse.PanelMode
import app.verse.PanelModes
import app.verse.PanelPickerContent
import app.verse.PanelRows
import app.verse.PanelSlot
import app.verse.PanelTarget
import app.ui2.BibleViewModel
import app.verse.SavedLayout
import app.verse.SketchDialogToggle
import app.verse.SketchPageOrdering
import app.verse.StudyControls
import app.verse.StudyPanel

import f0.U_2
import f0.t_2

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.util.zip.CRC32

import k0.s_2

import kotlin.reflect.KProperty0

import o.j0_2

import r.n0_2
import r.q0_2

import t.y_2

import z.V_2

// Lazily built icon vectors, shared between the icon getters.
@JvmField
var keyboardArrowLeftCache: k0.e_2? = null
@JvmField
var auxIconCache1: k0.e_2? = null
@JvmField
var editNoteCache: k0.e_2? = null
@JvmField
var keyboardArrowDownCache: k0.e_2? = null
@JvmField
var auxIconCache2: k0.e_2? = null
@JvmField
var searchIconCache: k0.e_2? = null
@JvmField
var auxIconCache3: k0.e_2? = null
@JvmField
var auxIconCache4: k0.e_2? = null
@JvmField
var auxIconCache5: k0.e_2? = null

/** Returns the holder stored in the view's tag, creating and storing one if missing. */
fun getPoolingContainerHolder(view: View): i1.a_2 {
    var holder = view.getTag(2131230790) as i1.a_2?
    if (holder == null) {
        holder = i1.a_2()
        view.setTag(2131230790, holder)
    }
    return holder
}

/** The "Filled.Search" icon, built once. */
fun searchIcon(): k0.e_2 {
    val cached = searchIconCache
    // A stored icon is returned directly, so the path below is built only once; every other icon
    // getter follows the same pattern with its own cache field.
    if (cached != null) {
        return cached
    }
    // The 24 by 24 size passed here sets the coordinate space that every path value below is
    // expressed in.
    val builder = k0.d_2("Filled.Search", 24.0f, 24.0f, false, 96)
    val fill = U_2(t_2.b)
    val path = X0_2(2)
    path.k(15.5f, 14.0f)
    path.h(-0.79f)
    path.j(-0.28f, -0.27f)
    path.e(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
    path.e(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
    path.l(3.0f, 5.91f, 3.0f, 9.5f)
    path.l(5.91f, 16.0f, 9.5f, 16.0f)
    path.f(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
    path.j(0.27f, 0.28f)
    path.p(0.79f)
    path.j(5.0f, 4.99f)
    path.i(20.49f, 19.0f)
    path.j(-4.99f, -5.0f)
    path.d()
    path.k(9.5f, 14.0f)
    path.e(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
    path.l(7.01f, 5.0f, 9.5f, 5.0f)
    path.l(14.0f, 7.01f, 14.0f, 9.5f)
    path.l(11.99f, 14.0f, 9.5f, 14.0f)
    path.d()
    k0.d_2.a(builder, path.a, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f)
    val icon = builder.b()
    // Storing into the shared field before returning is what lets the next call take the early
    // return.
    searchIconCache = icon
    return icon
}

/** Number of 7-bit groups needed to encode [value]. */
fun varintSize(value: Long): Int {
    var remaining = value
    var size = 0
    // A do-while is used so that zero still counts as one group; for example 300 gives 300 shr 7 =
    // 2 and 2 shr 7 = 0, so the result is 2.
    do {
        size++
        remaining = remaining shr 7
    } while (remaining != 0L)
    return size
}

fun resetToZero(target: w_2) {
    target.h(f0_2.ZERO)
}

/** Five-bit index of [hash] at the given [shift]. */
fun hashSegment(hash: Int, shift: Int): Int {
    // Only the low five bits survive the mask, so the result is always 0 to 31; for example, hash
    // 992 with shift 5 gives 992 shr 5 = 31, masked to 31. When shift advances by five between
    // calls, each call reads the next five bits of the hash.
    return (hash shr shift) and 0x1f
}

@Suppress("UNCHECKED_CAST")
fun <T> interceptedContinuation(continuation: n5.c_2<T>): n5.c_2<T> {
    // The safe cast yields null for any continuation that is not p5.c_2, and intercepted() may
    // also return null; in both cases the continuation passed in is returned unchanged.
    val impl = continuation as? p5.c_2
    if (impl != null) {
        val intercepted = impl.intercepted() as n5.c_2<T>?
        if (intercepted != null) {
            return intercepted
        }
    }
    return continuation
}

/** Compares the CRC32 of `data[offset, offset + length)` with the little-endian value at [checksumOffset]. */
fun checkCrc32(offset: Int, data: ByteArray, length: Int, checksumOffset: Int): Boolean {
    // crc.value holds the 32-bit checksum in a Long, so `ushr (i * 8)` followed by toByte picks
    // bytes starting from the lowest; a CRC of 0x12345678 must be stored as 78 56 34 12 starting
    // at checksumOffset.
    val crc = CRC32()
    crc.update(data, offset, length)
    val value = crc.value
    for (i in 0 until 4) {
        // The loop returns false at the first differing byte, and true only after all four bytes
        // match.
        if ((value ushr (i * 8)).toByte() != data[checksumOffset + i]) {
            return false
        }
    }
    return true
}

/** Reads the file as lines, dropping the empty line after a trailing line break. */
fun B3.o_2.readLines(path: String): p_2 {
    // The whole file is first read into one string through readText, then split; only a single
    // trailing empty element is dropped, so interior blank lines are kept.
    val lines = r_2.O0(readText(path))
    return k5.n_2.D0(if (k5.n_2.W0(lines) == "") k5.n_2.J0(1, lines) else lines)
}

fun clearToZero(target: w_2) {
    target.d(f0_2.ZERO)
}

fun headersOf(vararg namesAndValues: String): j6.p_2 {
    // An odd count is rejected before anything else, so a trailing name without a value never gets
    // checked or stored.
    if (namesAndValues.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }
    // Working on a clone leaves the caller's array untouched while each entry is replaced by the
    // string form of r_2.k1(entry).
    val trimmed = namesAndValues.clone()
    for (i in trimmed.indices) {
        val entry: String? = trimmed[i]
        // The parameter type forbids nulls, but callers from other JVM languages can still pass
        // them, so each entry is checked before it is used.
        if (entry == null) {
            throw IllegalArgumentException("Headers cannot be null")
        }
        trimmed[i] = r_2.k1(entry).toString()
    }
    // Stepping by two pairs even indices (names) with the odd index after them (values); the
    // checks see the already processed strings, so error messages show those forms.
    for (i in trimmed.indices step 2) {
        val headerName = trimmed[i]
        val headerValue = trimmed[i + 1]
        checkHeaderName(headerName)
        checkHeaderValue(headerValue, headerName)
    }
    return j6.p_2(trimmed)
}

fun B3.o_2.readText(path: String): String {
    // `use` closes the source even when x() throws, so a failed read does not leave the file open.
    return w6.w_2.b(I(path)).use { it.x() }
}

fun zeroOut(target: w_2) {
    target.g(f0_2.ZERO)
}

/** Whether [value] passes the include/exclude collections; false when neither is given. */
fun isIncluded(value: Any?, include: Collection<Any?>?, exclude: Collection<Any?>?): Boolean {
    // Four cases: no collections gives false; include only means membership in include; exclude
    // only means absence from exclude; with both, include wins, so a value present in both is
    // accepted.
    if (include == null && exclude == null) {
        return false
    }
    if (exclude == null) {
        return include!!.contains(value)
    }
    if (include == null) {
        return !exclude.contains(value)
    }
    return !exclude.contains(value) || include.contains(value)
}

fun startUndispatchedOrReturn(coroutine: q_2<Any?>, receiver: q_2<Any?>, block: (Any?, Any?) -> Any?): Any? {
    // The block runs immediately in the caller's frame; any throwable it raises is turned into an
    // M5.n_2 value instead of propagating straight away.
    val result: Any? = try {
        // Blocks that are p5.a_2 are invoked directly with the coroutine as their continuation;
        // every other lambda goes through startCoroutineFallback, which wraps the completion
        // first.
        if (block !is p5.a_2) {
            startCoroutineFallback(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        M5.n_2(e, false)
    }
    var outcome: Any? = o5.a_2.COROUTINE_SUSPENDED
    // A suspended result is returned as the marker itself; otherwise the result goes to
    // coroutine.S, and its reply decides the outcome: x_2.e leaves the marker, an M5.n_2 has its
    // throwable `a` rethrown, and anything else is unwrapped through x_2.y.
    if (result !== outcome) {
        val state = coroutine.S(result)
        if (state !== x_2.e) {
            if (state is M5.n_2) {
                throw state.a
            }
            outcome = x_2.y(state)
        }
    }
    return outcome
}

/** Subtitle for a commentary row; adds a download hint when it isn't downloaded yet. */
fun commentarySubtitle(vm: BibleViewModel, commentary: Commentary): String {
    // The subtitle reads "author · language", and a third " · download" part is added only when
    // Commentaries.isDownloaded says the id is missing from vm.downloadedCommentaries; the fourth
    // piece passed to C.p_2.k is the empty string for downloaded entries.
    val author = v4.b_2.L(commentary.authorKey)
    val language = v4.b_2.L(commentary.languageKey)
    return C.p_2.k(author, " \u00b7 ", language,
        if (Commentaries.isDownloaded(vm.downloadedCommentaries, commentary.id)) "" else v4.b_2.L(" \u00b7 download"))
}

/** Applies weight/style synthesis to a loaded [typeface] when the font doesn't match the request. */
fun synthesizeTypeface(synthesis: Int, typeface: Any?, font: F, requestedWeight: z_2, requestedStyle: Int): Any? {
    // Values that are not platform Typeface objects pass through unchanged, so callers can hand in
    // whatever the font loader returned.
    if (typeface !is Typeface) {
        return typeface
    }
    val weightAllowed = J0.w_2.a(synthesis, 1)
    // Weight is synthesized only when synthesis flag 1 or 2 allows it, the font's weight differs
    // from the request, the request is at least z_2.k, and the font's own weight is below z_2.k;
    // lighter requests never trigger it.
    val synthesizeWeight = if ((weightAllowed || J0.w_2.a(synthesis, 2)) && font.b != requestedWeight) {
        val bold = z_2.k
        requestedWeight.a(bold) >= 0 && font.b.c < bold.c
    } else {
        false
    }
    // Style is synthesized when flag 1 or 3 is set and the requested style differs from the font's
    // style.
    val synthesizeStyle = (J0.w_2.a(synthesis, 1) || J0.w_2.a(synthesis, 3)) && !v_2.a(requestedStyle, font.c)
    if (!synthesizeStyle && !synthesizeWeight) {
        return typeface
    }
    // Only a synthesized axis takes the requested value; the other axis keeps the font's own
    // weight or italic setting, so the result matches whatever the font already provides.
    val weight = if (synthesizeWeight) requestedWeight.c else font.b.c
    val italic = if (synthesizeStyle) v_2.a(requestedStyle, 1) else v_2.a(font.c, 1)
    return J0.J_2.a.a(typeface, weight, italic)
}

fun startCoroutineFallback(block: (Any?, Any?) -> Any?, receiver: Any?, completion: n5.c_2<Any?>): Any? {
    val context = completion.context
    // The completion's context decides the wrapper: o5.d_2 when the context is n5.i_2.c, and
    // o5.e_2 carrying the context otherwise; the block then runs at once with that wrapper as its
    // continuation.
    val continuation: p5.a_2 = if (context === n5.i_2.c) o5.d_2(completion) else o5.e_2(completion, context)
    return block.invoke(receiver, continuation)
}

/** "Commentary" section: one row per commentary, the one shown in [slot] marked as selected. */
@Suppress("UNCHECKED_CAST")
fun CommentarySection(vm: BibleViewModel, slot: PanelSlot?, slotIndex: Int, onDismiss: () -> Unit, composer: M.p_2, changed: Int) {
    composer.W(1512672416)
    // Each parameter owns a three-bit group starting at bits 1, 4, 7 and 10; within a group 1
    // means same and 2 means changed, so vm adds 2 or 4 and slot adds 16 or 32. A group the caller
    // already filled in `changed` is not compared again.
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(slot)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(slotIndex)) 256 else 128)
    }
    val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onDismiss)) 2048 else 1024) else dirty
    // 0x493 masks bit 0 and the low two bits of each group, and 1170 equals 2 + 16 + 128 + 1024,
    // meaning all four parameters are the same and no forced run was requested; only then, and if
    // composer.B() agrees, is the body skipped.
    if ((flags and 0x493) == 1170 && composer.B()) {
        composer.O()
    } else {
        SectionHeader(v4.b_2.L("Commentary"), composer, 0)
        // A selection exists only when the slot currently shows the COMMENTARY pane; for any other
        // pane, or a null slot, selectedId stays null.
        val selectedId = slot?.takeIf { it.pane == PaneKind.COMMENTARY }?.let { vm.commentaryIdFor(it.key) }
        // Rows are ordered by k5.n_2.j1 using CommentaryOrdering(7), so their order does not
        // depend on how Commentaries.all happens to be stored.
        for (commentary in k5.n_2.j1(Commentaries.all, CommentaryOrdering(7))) {
            val title = commentary.title()
            val id = commentary.id
            // Including the id in the tag gives every row a distinct tag.
            val tag = "pickCommentary:" + id
            val icon = k5.F.E()
            val subtitle = commentarySubtitle(vm, commentary)
            val selected = id == selectedId
            composer.U(-1224400529)
            // The stored click is rebuilt when slot, slotIndex or onDismiss are flagged as changed
            // (group values 32, 256 and 2048) or when vm or this commentary compare as different;
            // otherwise the CommentaryPick from an earlier pass is reused.
            val invalid = ((flags and 0x70) == 32) or composer.h(vm) or ((flags and 0x380) == 256) or
                composer.h(commentary) or ((flags and 0x1c00) == 2048)
            var click = composer.K()
            if (invalid || click === M.l_2.a) {
                val pick = CommentaryPick(slot, vm, slotIndex, onDismiss, commentary)
                composer.e0(pick)
                click = pick
            }
            val onClick = click as () -> Unit
            composer.p(false)
            PanelRows.PickerRow(title, tag, icon, subtitle, selected, onClick, composer, 0, 0)
        }
    }
    // The restart lambda passes `changed or 1`; with bit 0 set the masked value can never equal
    // 1170, so a restart always runs the body rather than skipping it.
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            CommentarySection(vm, slot, slotIndex, onDismiss, restartComposer, changed or 1)
        }
    }
}

/** Dialog tagged "focusTime" showing the focus timer of [vm]. */
@Suppress("UNCHECKED_CAST")
fun FocusTimeDialog(vm: BibleViewModel, onDismiss: () -> Unit, composer: M.p_2, changed: Int) {
    composer.W(-831544882)
    val vmBits = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    val dirty = if ((changed and 0x30) == 0) vmBits or (if (composer.h(onDismiss)) 32 else 16) else vmBits
    // 0x13 covers bit 0 and the low bits of both groups; 18 = 2 + 16 means vm and onDismiss are
    // both the same and no forced run was requested.
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.O()
    } else {
        val timer = vm.panelState.focusTimer as F4.i_2?
        composer.U(1849434622)
        var counterValue = composer.K()
        val empty = M.l_2.a
        // counter is created once with M.d_2.N(0) and kept in its slot for as long as the dialog
        // stays composed; later passes reuse it.
        if (counterValue === empty) {
            counterValue = M.d_2.N(0)
            composer.e0(counterValue)
        }
        val counter = counterValue as g0_2
        // The next slot in the same group holds the time value, seeded once with
        // System.currentTimeMillis(); it is not refreshed on recomposition.
        var nowValue = C.p_2.g(1849434622, composer, false)
        if (nowValue === empty) {
            nowValue = M.d_2.O(System.currentTimeMillis())
            composer.e0(nowValue)
        }
        val now = nowValue as h0_2
        composer.p(false)
        val startedAt = vm.focusStartedAt()
        composer.U(-1633490746)
        val vmChanged = composer.h(vm)
        var ticker = composer.K()
        // FocusTimeTicker receives `now`, and is rebuilt only when vm changes; the same instance
        // is handed to M.d_2.f together with startedAt.
        if (vmChanged || ticker === empty) {
            ticker = FocusTimeTicker(vm, now, null)
            composer.e0(ticker)
        }
        val tick = ticker as (Any?, Any?) -> Any?
        composer.p(false)
        M.d_2.f(composer, startedAt, tick)
        val ticks = counter.h()
        composer.U(5004770)
        val ticksChanged = composer.d(ticks)
        var runningValue = composer.K()
        // running is read from timer.h() only on first composition or when the counter value read
        // above changes; between those points the cached Boolean is reused, and a null timer
        // always yields false.
        if (ticksChanged || runningValue === empty) {
            runningValue = timer != null && timer.h()
            composer.e0(runningValue)
        }
        val running = runningValue as Boolean
        composer.p(false)
        val modifier = androidx.compose.ui.platform.a_2.a(Y.n_2.a, "focusTime")
        // `(dirty shr 3) and 0xe` moves onDismiss's group from bits 4-6 down to bits 1-3, which is
        // where the first argument of V1.a expects it; for example a changed onDismiss (32)
        // becomes 4.
        V1.a(onDismiss, U.f_2.b(1203010182, FocusTimeConfirm(vm, onDismiss, 1), composer), modifier,
            U.f_2.b(1674366532, FocusTimeDismiss(timer, vm, 3), composer), null, FocusTimeDialogParts.title,
            U.f_2.b(-1913566239, FocusTimeText(vm, timer, running, now, counter, onDismiss), composer), null, 0L, 0L,
            0L, 0L, 0.0f, null, composer, ((dirty shr 3) and 0xe) or 0x1b0db0, 0, 16272)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            FocusTimeDialog(vm, onDismiss, restartComposer, changed or 1)
        }
    }
}

/** Section title line in the panel sheets. */
fun SectionHeader(title: String, composer: M.p_2, changed: Int) {
    composer.W(1202797580)
    val dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    // Bits 0-1 equal to 2 mean the title is the same and no forced run was requested.
    if ((dirty and 3) == 2 && composer.B()) {
        composer.O()
    } else {
        val style = (composer.k(Y3_2.a) as X3_2).m
        val color = (composer.k(Z_2.a) as X_2).a
        val base = Y.n_2.a
        val padding = 4f
        // `(dirty and 0xe)` hands the title's group straight through, since title is also the
        // first argument of R3_2.b.
        R3_2.b(title, androidx.compose.foundation.layout.a_2.o(base, padding, 16f, 0.0f, padding, 4), color, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, (dirty and 0xe) or 0x30, 0, 65528)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            SectionHeader(title, restartComposer, changed or 1)
        }
    }
}

/** Vertical lazy list layout driven by [state]. */
@Suppress("UNCHECKED_CAST")
fun LazyListLayout(
    modifier: Y.q_2,
    state: t.w_2,
    layoutHelper: t.c_2,
    contentPadding: r.g0_2,
    reverseLayout: Boolean,
    flingBehavior: o.g0_2,
    userScrollEnabled: Boolean,
    verticalArrangement: r.k_2,
    horizontalAlignment: r.i_2,
    content: (Any?) -> Unit,
    composer: M.p_2,
    changed: Int,
    changed1: Int
) {
    composer.W(-649686062)
    // Nine parameters fill groups at bit offsets 1 through 28, each marked 1 (same) or 2
    // (changed); content gets its own group in dirty1 because the first mask is full.
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Caller bit 0x200 selects how layoutHelper is compared: composer.f when the bit is clear,
        // composer.h when it is set.
        dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(layoutHelper) else composer.h(layoutHelper)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(reverseLayout)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        // This group compares the constant true rather than a parameter, so it is filled in the
        // same way as the others even though it has no argument behind it.
        dirty = dirty or (if (composer.g(true)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.f(flingBehavior)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.g(userScrollEnabled)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.f(verticalArrangement)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.f(horizontalAlignment)) 536870912 else 268435456)
    }
    val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(content)) 4 else 2) else changed1
    // 306783378 is 0x12492492, meaning each of the nine groups is the same and bit 0 is clear;
    // content must also read as the same before composer.B() is consulted.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.B()) {
        composer.O()
    } else {
        composer.Q()
        val empty = M.l_2.a
        if ((changed and 1) != 0 && !composer.z()) {
            composer.O()
        }
        composer.q()
        val shifted = dirty shr 3
        val stateBits = shifted and 0xe
        val providerBits = stateBits or ((dirty1 shl 3) and 0x70)
        // Reading content through M.d_2.a0 lets the item provider see the latest lambda without
        // being rebuilt on every pass.
        val latestContent = M.d_2.a0(content, composer)
        // The xor test sorts a group into three cases: value 0 gives 6, which is greater than 4,
        // so state is compared directly; value 2 (same) gives 4 and is not rebuilt; value 4
        // (changed) is caught by the second test.
        val providerInvalid = (((providerBits and 0xe) xor 6) > 4 && composer.f(state)) || (providerBits and 6) == 4
        var itemProvider = composer.K()
        if (providerInvalid || itemProvider === empty) {
            val policy = W_2.k
            val intervals = M.d_2.E(policy, u_2(latestContent, 2))
            val provider = M.d_2.E(policy, D.t0_2(intervals, 11, state))
            // A reference to the provider's value property is stored instead of its current value,
            // so readers always see the latest derived provider.
            itemProvider = provider::value
            composer.e0(itemProvider)
        }
        val property = itemProvider as KProperty0<*>
        val shifted9 = dirty shr 9
        val semanticsBits = stateBits or (shifted9 and 0x70)
        // Semantic state depends on state and reverseLayout; reverseLayout's group is shifted from
        // bits 13-15 down to bits 4-6 so the same xor test can be used.
        val stateInvalid = (((semanticsBits and 0xe) xor 6) > 4 && composer.f(state)) || (semanticsBits and 6) == 4
        val semanticsInvalid = ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.g(reverseLayout)) ||
            (semanticsBits and 0x30) == 32) or stateInvalid
        var semanticStateValue = composer.K()
        if (semanticsInvalid || semanticStateValue === empty) {
            semanticStateValue = y_2(state)
            composer.e0(semanticStateValue)
        }
        val semanticState = semanticStateValue as y_2
        var scopeHolder = composer.K()
        // The coroutine scope holder is created once and never keyed on the parameters, so the
        // scope survives recomposition.
        if (scopeHolder === empty) {
            val coroutineScope = M.d_2.A(composer)
            val holder = M.y_2(coroutineScope)
            composer.e0(holder)
            scopeHolder = holder
        }
        val coroutineScope = (scopeHolder as M.y_2).c
        val graphicsContext = composer.k(w0.f0_2.e) as f0.z_2
        // measureBits keeps bits 4-18 as they are (state through the constant-true group) and
        // moves horizontalAlignment from bits 28-30 to 19-21 and verticalArrangement from bits
        // 25-27 to 22-24, so each input has one slot in the key check below.
        val measureBits = (dirty and 0x7fff0) or (shifted9 and 0x380000) or (shifted and 0x1c00000)
        val stateChanged = (((measureBits and 0x70) xor 0x30) > 32 && composer.f(state)) || (measureBits and 0x30) == 32
        val policyInputsChanged = ((((measureBits and 0x380) xor 0x180) > 256 && composer.f(layoutHelper)) ||
            (measureBits and 0x180) == 256) or stateChanged or
            ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composer.f(contentPadding)) || (measureBits and 0xc00) == 2048) or
            ((((measureBits and 0xe000) xor 0x6000) > 16384 && composer.g(reverseLayout)) || (measureBits and 0x6000) == 16384) or
            ((((measureBits and 0x70000) xor 0x30000) > 131072 && composer.g(true)) || (measureBits and 0x30000) == 131072) or
            ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composer.f(horizontalAlignment)) ||
                (measureBits and 0x180000) == 1048576)
        // The measure policy is rebuilt when any of its inputs change, including the graphics
        // context read from the composition local.
        val remeasure = ((((measureBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(verticalArrangement)) ||
            (measureBits and 0xc00000) == 8388608) or policyInputsChanged or composer.f(graphicsContext)
        var measurePolicyValue = composer.K()
        if (remeasure || measurePolicyValue === empty) {
            val measurePolicy = t.l_2(state, contentPadding, reverseLayout, property, layoutHelper, verticalArrangement,
                horizontalAlignment, coroutineScope, graphicsContext)
            composer.e0(measurePolicy)
            measurePolicyValue = measurePolicy
        }
        val measurePolicy = measurePolicyValue as (Any?, Any?) -> Any?
        val orientation = j0_2.Vertical
        // state.i and state.j are chained onto the caller's modifier before the semantics and
        // scroll wrappers are added.
        val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(modifier.g(state.i).g(state.j), property,
            semanticState, orientation, userScrollEnabled, reverseLayout)
        // The bounds state depends only on state and is rebuilt just when state's group says it
        // changed or, for group value 0, when state compares as different.
        val boundsInvalid = ((stateBits xor 6) > 4 && composer.f(state)) || (shifted and 6) == 4
        var boundsStateValue = composer.K()
        if (boundsInvalid || boundsStateValue === empty) {
            boundsStateValue = t.d_2(state)
            composer.e0(boundsStateValue)
        }
        val boundsState = boundsStateValue as t.d_2
        val layoutDirection = composer.k(w0.f0_2.l) as Q0.k_2
        v6.c_2.a(property,
            B5.a_2.n0(com.fasterxml.jackson.databind.deser.std.h0_2.A(semanticsModifier, boundsState, state.l, reverseLayout,
                layoutDirection, orientation, userScrollEnabled, composer,
                (shifted and 0x1c00) or 0x200 or (shifted and 0x380000)).g(state.k.i_3), state, orientation,
                userScrollEnabled, reverseLayout, flingBehavior, state.d, null, composer, 64),
            state.m_3, measurePolicy, composer, 0)
    }
    val scope = composer.t()
    if (scope != null) {
        // Unlike the other composables, restart goes through t.e_2, which captures every parameter
        // and both original masks.
        scope.d = t.e_2(modifier, state, layoutHelper, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
            verticalArrangement, horizontalAlignment, content, changed, changed1)
    }
}

/** Sheet tagged "panelChoices" listing what [slot] can show, titled by its current mode. */
fun PanelChoices(vm: BibleViewModel, slot: PanelSlot, onDismiss: () -> Unit, composer: M.p_2, changed: Int) {
    composer.W(-1091824862)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(slot)) 32 else 16)
    }
    val flags = if ((changed and 0x180) == 0) dirty or (if (composer.h(onDismiss)) 256 else 128) else dirty
    // 146 = 2 + 16 + 128: vm, slot and onDismiss are all the same and no forced run was requested.
    if ((flags and 0x93) == 146 && composer.B()) {
        composer.O()
    } else {
        // indexOf returns -1 when the slot is no longer in the layout, and that value is passed on
        // to the content unchanged.
        val slotIndex = vm.panelLayout().slots().indexOf(slot)
        val mode = PanelModes.of(vm, slot)
        // The title follows the slot's mode: sketch mode and note mode have their own titles, and
        // every other mode falls back to "Commentary".
        val title = when (mode) {
            PanelMode.SKETCH -> v4.b_2.L("Sketch pages")
            PanelMode.NOTE -> v4.b_2.L("Study's note from")
            else -> v4.b_2.L("Commentary")
        }
        // `(flags shr 3) and 0x70` moves onDismiss's group from bits 7-9 to bits 4-6, the position
        // of ChoiceSheet's second argument.
        ChoiceSheets.ChoiceSheet(title, onDismiss, "panelChoices", null,
            U.f_2.b(1002932842, PanelChoicesContent(mode, vm, onDismiss, slot, slotIndex, 1), composer), composer,
            ((flags shr 3) and 0x70) or 0x6180, 8)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            PanelChoices(vm, slot, onDismiss, restartComposer, changed or 1)
        }
    }
}

/** Sheet tagged "panelPicker" for choosing where [target] is shown, in this panel or the new one. */
fun PanelPicker(vm: BibleViewModel, target: PanelTarget, newPanel: Boolean, onDismiss: () -> Unit, composer: M.p_2, changed: Int, defaults: Int) {
    var showInNew = newPanel
    composer.W(-1216903170)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(target)) 32 else 16)
    }
    // Bit 4 of defaults marks newPanel as not supplied; its group is then set to 0x180 and never
    // compared, and the value is replaced by false in the body.
    val newPanelDefault = defaults and 4
    if (newPanelDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(showInNew)) 256 else 128)
    }
    val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onDismiss)) 2048 else 1024) else dirty
    if ((flags and 0x493) == 1170 && composer.B()) {
        composer.O()
    } else {
        if (newPanelDefault != 0) {
            showInNew = false
        }
        val colors = composer.k(Z_2.a) as X_2
        val mode = PanelModes.of(vm, target)
        // Only the title and the content depend on showInNew; the sheet tag stays "panelPicker"
        // either way.
        ChoiceSheets.ChoiceSheet(if (showInNew) v4.b_2.L("Show in the new panel") else v4.b_2.L("Show in this panel"),
            onDismiss, "panelPicker", null,
            U.f_2.b(23908278, PanelPickerContent(vm, mode, colors, showInNew, onDismiss, target, 2), composer), composer,
            ((flags shr 6) and 0x70) or 0x6180, 8)
    }
    val scope = composer.t()
    if (scope != null) {
        // The restart passes the defaults mask through unchanged, so a newPanel that was defaulted
        // is reset to false again on every restart.
        scope.d = { restartComposer: M.p_2, _: Int ->
            PanelPicker(vm, target, showInNew, onDismiss, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * "Sketch pages" section: one row per sketch page that isn't hidden, plus a "New sketch page" row
 * that opens the new-sketch dialog.
 */
@Suppress("UNCHECKED_CAST")
fun SketchPagesSection(vm: BibleViewModel, slot: PanelSlot?, slotIndex: Int, onDismiss: () -> Unit, composer: M.p_2, changed: Int) {
    composer.W(-570312413)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(slot)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(slotIndex)) 256 else 128)
    }
    val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onDismiss)) 2048 else 1024) else dirty
    // This is the skip test turned around: the body runs unless all four groups read same (1170)
    // and composer.B() allows skipping.
    if ((flags and 0x493) != 1170 || !composer.B()) {
        composer.U(1849434622)
        var dialogState = composer.K()
        val empty = M.l_2.a
        // The dialog flag starts as FALSE and is created once; both the dialog's dismiss and the
        // "New sketch page" row use this same state object.
        if (dialogState === empty) {
            dialogState = M.d_2.R(java.lang.Boolean.FALSE, W_2.m)
            composer.e0(dialogState)
        }
        val showNewSketch = dialogState as c0_2<*>
        composer.p(false)
        composer.U(1685598170)
        // The new-sketch dialog is composed only while the flag is true, ahead of the section
        // header.
        if (showNewSketch.value as Boolean) {
            composer.U(5004770)
            var dismiss = composer.K()
            if (dismiss === empty) {
                dismiss = SketchDialogToggle(showNewSketch, 5)
                composer.e0(dismiss)
            }
            val onDialogDismiss = dismiss as () -> Unit
            composer.p(false)
            composer.U(-1224400529)
            val invalid = ((flags and 0x70) == 32) or composer.h(vm) or ((flags and 0x380) == 256) or ((flags and 0x1c00) == 2048)
            var created = composer.K()
            // The creation callback depends on slotIndex, slot, vm and onDismiss, so it is rebuilt
            // when any of those change; the toggles depend only on the state object and are
            // created once.
            if (invalid || created === empty) {
                val onCreated = NewSketchCreated(slotIndex, 1, showNewSketch, slot, vm, onDismiss)
                composer.e0(onCreated)
                created = onCreated
            }
            val onSketchCreated = created as (Any?) -> Unit
            composer.p(false)
            // `(flags and 0xe)` passes vm's group through as the dialog's first argument.
            SketchDialogs.NewSketchDialog(vm, onDialogDismiss, onSketchCreated, composer, (flags and 0xe) or 0x30, 0)
        }
        composer.p(false)
        SectionHeader(v4.b_2.L("Sketch pages"), composer, 0)
        composer.U(1685605942)
        // Hidden pages are filtered out before SketchPageOrdering(12) sorts the rest.
        val visiblePages = vm.sketchPages.filter { !it.hidden }
        for (page in k5.n_2.j1(visiblePages, SketchPageOrdering(12))) {
            val name = page.name
            val tag = i0_2.D("pickSketch:", name)
            val icon = l0_2.y()
            page.label()
            composer.U(-1224400529)
            val slotChanged = (flags and 0x70) == 32
            val invalid = composer.h(vm) or slotChanged or ((flags and 0x380) == 256) or ((flags and 0x1c00) == 2048) or
                composer.f(page)
            var click = composer.K()
            // The click is rebuilt when this page compares as different, in addition to the shared
            // inputs, so a row never keeps a lambda that captured an older page.
            if (invalid || click === empty) {
                val pick = { pickSketchPage(slotIndex, page, slot, vm, onDismiss) }
                composer.e0(pick)
                click = pick
            }
            val onClick = click as () -> Unit
            composer.p(false)
            PanelRows.PickerRow(name, tag, icon, null, false, onClick, composer, 0, 8)
        }
        composer.p(false)
        val newPageLabel = v4.b_2.L("New sketch page")
        val addIcon = n0.c_2.w()
        composer.U(5004770)
        var open = composer.K()
        if (open === empty) {
            open = SketchDialogToggle(showNewSketch, 6)
            composer.e0(open)
        }
        val onNewPage = open as () -> Unit
        composer.p(false)
        // The add row has a fixed tag and, like the page rows, is never marked selected.
        PanelRows.PickerRow(newPageLabel, "pickNewSketch", addIcon, null, false, onNewPage, composer, 196656, 24)
    } else {
        composer.O()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            SketchPagesSection(vm, slot, slotIndex, onDismiss, restartComposer, changed or 1)
        }
    }
}

/** Resets [slot] to its default pane and opens [page] in the study panel at [slotIndex], then dismisses. */
fun pickSketchPage(slotIndex: Int, page: SketchPage, slot: PanelSlot?, vm: BibleViewModel, onDismiss: () -> Unit) {
    if (slot != null) {
        // When a slot is given, its pane is set to null before the page opens.
        vm.setPane(slot, null)
    }
    // Only a StudyPanel at slotIndex receives the page; an out-of-range index or another panel
    // type skips the open, but onDismiss still runs.
    val studyPanel = k5.n_2.Q0(slotIndex, vm.panelLayout().slots()) as? StudyPanel
    if (studyPanel != null) {
        // The panel's own index, not slotIndex, is used for focusing and opening.
        val index = studyPanel.index
        vm.focusPanel(index)
        vm.openSketch(page, index)
    }
    onDismiss()
}

/** Slim panel header line: slot icon, study toggle, clickable panel name, extra [actions] and slot controls. */
@Suppress("UNCHECKED_CAST")
fun SlimPanelRow(
    vm: BibleViewModel,
    slot: PanelSlot,
    icon: k0.e_2,
    title: String,
    modifier: Y.q_2,
    onClick: (() -> Unit)?,
    actions: (q0_2, M.p_2, Int) -> Unit,
    composer: M.p_2,
    changed: Int
) {
    composer.W(758466233)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(slot)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(icon)) 256 else 128)
    }
    // 0x6000 fills both bits of the modifier group at bits 13-15 without a comparison, so the skip
    // test always counts modifier as matching.
    var flags = (if ((changed and 0xc00) == 0) dirty or (if (composer.f(title)) 2048 else 1024) else dirty) or 0x6000
    if ((0x30000 and changed) == 0) {
        flags = flags or (if (composer.h(onClick)) 131072 else 65536)
    }
    val bits = if ((0x180000 and changed) == 0) flags or (if (composer.h(actions)) 1048576 else 524288) else flags
    val restartModifier: Y.q_2
    // 599186 is 0x92492: vm, slot, icon, title, onClick and actions are the same, plus the preset
    // modifier bit, with bit 0 clear.
    if ((0x92493 and bits) == 599186 && composer.B()) {
        composer.O()
        // The restart keeps the caller's modifier after a skip and passes Y.n_2.a after a full
        // run; the body itself builds its own modifier from Y.n_2.a.
        restartModifier = modifier
    } else {
        val base = Y.n_2.a
        val colors = composer.k(Z_2.a) as X_2
        // The row is tagged "slimLine" and receives 1.0f, colors.F and 44f.
        val rowModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.d(base, 1.0f), colors.F, f0.L_2.a), 44f),
            "slimLine")
        val centerVertically = Y.b_2.r
        val arrangement = r.m_2.a
        val rowPolicy = n0_2.b(arrangement, centerVertically, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowMaterialized = Y.a_2.d(composer, rowModifier)
        val nodeFactory = v0.j_2.b
        composer.Y()
        // A node is created from nodeFactory when composer.O is set and h0() is called otherwise;
        // measure policy, locals and modifier are then applied, and the hash only when composer.O
        // is set or the stored value differs. The inner name row repeats this sequence.
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        val setMeasurePolicy = v0.j_2.f
        M.d_2.e0(composer, rowPolicy, setMeasurePolicy)
        val setLocals = v0.j_2.e
        M.d_2.e0(composer, rowLocals, setLocals)
        val setHash = v0.j_2.g
        if (composer.O || composer.K() != rowHash) {
            i0_2.y(rowHash, composer, rowHash, setHash)
        }
        val setModifier = v0.j_2.d
        M.d_2.e0(composer, rowMaterialized, setModifier)
        val rowScope = q0_2.a
        // slotBits holds the vm and slot groups, which StudyToggle and SlotControls share since
        // both take (vm, slot) as their leading arguments.
        val slotBits = bits and 0x7e
        PanelRows.SlotIcon(vm, slot, icon, composer, bits and 0x3fe, 0)
        StudyControls.StudyToggle(vm, slot, composer, slotBits)
        val nameModifier = Z4.b_2.O(rowScope.a(base, 1.0f, false), y.e_2.b(8f))
        composer.U(-851772392)
        val clickModifier: Y.q_2
        if (onClick != null) {
            composer.U(5004770)
            // 131072 is onClick's "changed" value, so the wrapper is rebuilt only when a different
            // onClick arrives.
            val clickChanged = (0x70000 and bits) == 131072
            var click = composer.K()
            if (clickChanged || click === M.l_2.a) {
                click = CallbackWrapper(4, onClick)
                composer.e0(click)
            }
            val handler = click as () -> Unit
            composer.p(false)
            // The click handler wraps only the name area; without onClick the plain base modifier
            // is used and the name is not clickable.
            clickModifier = androidx.compose.foundation.a_2.e(base, false, null, null, handler, 7)
        } else {
            clickModifier = base
        }
        composer.p(false)
        val nameArea = nameModifier.g(clickModifier)
        val namePadding = 6f
        val nameRowModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.a_2.l(nameArea, namePadding, namePadding), "panelName")
        val nameRowPolicy = n0_2.b(arrangement, centerVertically, composer, 48)
        val nameHash = composer.P
        val nameLocals = composer.m()
        val nameMaterialized = Y.a_2.d(composer, nameRowModifier)
        composer.Y()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.h0()
        }
        M.d_2.e0(composer, nameRowPolicy, setMeasurePolicy)
        M.d_2.e0(composer, nameLocals, setLocals)
        if (composer.O || composer.K() != nameHash) {
            i0_2.y(nameHash, composer, nameHash, setHash)
        }
        M.d_2.e0(composer, nameMaterialized, setModifier)
        val nameStyle = (composer.k(Y3_2.a) as X3_2).i
        // The name color, together with the expand icon below, signals whether the name can be
        // clicked: colors.a with the icon when onClick is present, colors.q without it.
        val nameColor = if (onClick != null) colors.a else colors.q
        // `(bits shr 9) and 0xe` moves title's group from bits 10-12 to bits 1-3, where the title
        // sits as the text's first argument.
        R3_2.b(title, rowScope.a(base, 1.0f, false), nameColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
            null, nameStyle, composer, (bits shr 9) and 0xe, 3120, 55288)
        composer.U(-813441676)
        if (onClick != null) {
            O0_2.a(SketchDialogs.expandIcon(), null, androidx.compose.foundation.layout.c_2.l(base, 20f), colors.a,
                composer, 432, 0)
        }
        composer.p(false)
        composer.p(true)
        // `(bits shr 15) and 0x70` moves actions' group from bits 19-21 to bits 4-6; the 6 fills
        // the row-scope group in bits 1-3.
        actions.invoke(rowScope, composer, ((bits shr 15) and 0x70) or 6)
        r.f_2.b(composer, rowScope.a(base, 1.0f, true))
        PanelRows.SlotControls(vm, slot, composer, slotBits)
        composer.p(true)
        restartModifier = base
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: M.p_2, _: Int ->
            SlimPanelRow(vm, slot, icon, title, restartModifier, onClick, actions, restartComposer, changed or 1)
        }
    }
}

/** Adds a graphics layer with [alpha] unless it is fully opaque. */
fun withAlpha(modifier: Y.q_2, alpha: Float): Y.q_2 {
    // The comparison is exact, so 1.0f returns the modifier untouched, while any other value, even
    // 0.999f, adds a layer.
    return if (alpha != 1.0f) {
        androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
    } else {
        modifier
    }
}

/** Filter for the given sets, or null when there is nothing to filter by. */
fun createFilter(include: Set<*>?, exclude: Set<*>?): G3.a_2? {
    // Null comes back only when there is no exclude set and include is null or empty; an empty but
    // non-null exclude set still produces a filter.
    if (exclude == null && (include == null || include.isEmpty())) {
        return null
    }
    return G3.a_2(include, exclude)
}

fun checkHeaderName(name: String) {
    if (name.length <= 0) {
        throw IllegalArgumentException("name is empty")
    }
    for (i in 0 until name.length) {
        val c = name[i]
        // Only characters from '!' (0x21) to '~' (0x7e) are allowed, so a space in a name fails
        // with "Unexpected char 0x20 at ...".
        if ('!' > c || c >= '\u007f') {
            val message = k6.b_2.h("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
            throw IllegalArgumentException(message.toString())
        }
    }
}

fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/** Rejects control characters in a header value; the value is left out of the message for sensitive headers. */
fun checkHeaderValue(value: String, name: String) {
    for (i in 0 until value.length) {
        val c = value[i]
        // Tab and space are allowed in values, while other characters below 0x20 and from 0x7f up
        // are rejected; when k6.b_2.p(name) is true the value is left out of the message.
        if (c != '\t' && (' ' > c || c >= '\u007f')) {
            val message = k6.b_2.h("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                (if (k6.b_2.p(name)) "" else ": " + value)
            throw IllegalArgumentException(message.toString())
        }
    }
}

fun checkWindowArguments(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        // When size and step are equal, as in 0 and 0, the shorter size-only message is used; 3
        // and 0 report both numbers.
        val message = if (size != step) {
            "Both size $size and step $step must be greater than zero."
        } else {
            i0_2.h("size ", size, " must be greater than zero.")
        }
        throw IllegalArgumentException(message.toString())
    }
}

fun createCoroutineUnintercepted(receiver: n5.c_2<Any?>, completion: n5.c_2<Any?>, block: (Any?, Any?) -> Any?): n5.c_2<Any?> {
    val created: n5.c_2<Any?>
    // p5.a_2 blocks create their own continuation; any other lambda is wrapped by o5.b_2 or o5.c_2
    // depending on whether the context is n5.i_2.c, and is not started here.
    if (block is p5.a_2) {
        created = block.create(receiver, completion)
    } else {
        val context = completion.context
        created = if (context === n5.i_2.c) o5.b_2(completion, receiver, block) else o5.c_2(completion, context, block, receiver)
    }
    return created
}

/** Reads the two stream flag bytes at [offset]; only a zero first byte and a check id below 16 are supported. */
@Throws(C6.r_2::class)
fun readStreamFlags(buffer: ByteArray, offset: Int): C6.b_2 {
    // Only a zero first byte and a second byte whose unsigned value is below 16 are accepted, so
    // 0x0A passes and 0x10 throws C6.r_2.
    if (buffer[offset].toInt() == 0) {
        val checkType = buffer[offset + 1]
        if ((checkType.toInt() and 0xff) < 16) {
            val flags = C6.b_2()
            flags.i = -1L
            flags.c = checkType.toInt()
            return flags
        }
    }
    throw C6.r_2()
}

/** Reads a little-endian base-128 integer of at most nine bytes. */
@Throws(IOException::class)
fun readMultibyteInteger(stream: InputStream): Long {
    // The first byte supplies bits 0-6, and each byte with the high bit set is followed by one
    // more carrying the next seven bits; bytes 0xAC 0x02 decode as 44 | (2 shl 7) = 300.
    var read = stream.read()
    if (read == -1) {
        throw EOFException()
    }
    var value = (read and 0x7f).toLong()
    var index = 0
    while ((read and 0x80) != 0) {
        // index reaching 9 means a tenth byte would be needed, so at most nine bytes (63 bits) are
        // read before C6.h_2 is thrown.
        if (++index >= 9) {
            throw C6.h_2()
        }
        read = stream.read()
        if (read == -1) {
            throw EOFException()
        }
        // A zero byte after a continuation bit is rejected, so an encoding padded with empty
        // groups is refused.
        if (read == 0) {
            throw C6.h_2()
        }
        value = value or ((read and 0x7f).toLong() shl (index * 7))
    }
    return value
}

fun sameValue(first: Int, second: Int): Boolean {
    return first == second
}

/** Constraints for laying out text within [constraints], honouring soft wrap and the overflow mode. */
fun textLayoutConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    // The width limit comes from the constraints only when soft wrap is on or overflow matches
    // mode 2, and Q0.a_2.e accepts the constraints; otherwise the width is unbounded.
    var maxWidth = if ((softWrap || k5.F.u(overflow, 2)) && Q0.a_2.e(constraints)) {
        Q0.a_2.i(constraints)
    } else {
        Int.MAX_VALUE
    }
    // When the minimum and maximum widths differ, the rounded intrinsic width is passed through
    // Z4.b_2.W along with both limits.
    if (Q0.a_2.k(constraints) != maxWidth) {
        maxWidth = Z4.b_2.W(V_2.o(maxIntrinsicWidth), Q0.a_2.k(constraints), maxWidth)
    }
    val maxHeight = Q0.a_2.h(constraints)
    // This is always 0, so the returned constraints have a minimum width of zero.
    val minWidth = Math.min(0, 262142)
    // Finite widths are capped at 262142, and heightLimit is derived from that capped width, or
    // from 0 when the width is unbounded.
    val width = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
    val heightLimit = a.a_2.k(if (width == Int.MAX_VALUE) minWidth else width)
    val height = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
    return a.a_2.a(minWidth, width, Math.min(heightLimit, 0), height)
}

/**
 * Converts a saved layout in the older "panels"/"pane" form into the tabbed form; layouts that
 * already have "tabs" are kept. Returns null when the JSON can't be read.
 */
fun migrateSavedLayout(name: String, json: String): SavedLayout? {
    // Any exception during parsing or conversion is caught by runCatching and turned into a null
    // result.
    return runCatching {
        val root = B_2(json)
        // A layout that already has "tabs" keeps that JSON text as it is, with "active" defaulting
        // to 0.
        if (root.a.containsKey("tabs")) {
            val tabs = root.c("tabs").toString()
            val active = root.i(0, "active")
            return@runCatching SavedLayout(name, active, tabs)
        }
        val panels = root.c("panels")
        // The study pane is found by matching the "pane" string to a PaneKind name; a missing key
        // or an unknown name leaves study null.
        val study = PaneKind.entries.firstOrNull { it.name == root.k("pane", "") }
        val weights = root.j("weights")
        val groups = ArrayList<Any>()
        val first = B_2()
        val firstPanels = A_2()
        val panelList = panels.a
        // The first group gets at most the first two panels, and "linked" is kept only when at
        // least two panels exist.
        val count = Math.min(panelList.size, 2)
        for (index in 0 until count) {
            firstPanels.h(copyPanel(panels, index))
        }
        first.l(firstPanels, "panels")
        first.l(B_2.g(root, "linked") && panelList.size >= 2, "linked")
        if (weights != null && weights.a.size >= 2) {
            // split is the share of the first weight: weights 3 and 1 give 3 / (3 + 1).
            first.l(weights.b(0) / (weights.b(0) + weights.b(1)), "split")
        }
        // The study goes into the first group only when there is exactly one panel; with more
        // panels it goes to the second group.
        if (study != null && panelList.size == 1) {
            val studies = A_2()
            studies.h(study.name)
            first.l(studies, "studies")
        }
        groups.add(E3.C_2.c(first) ?: B_2.b)
        // A second group is added for more than two panels, holding the third panel, or for a
        // study with exactly two panels, holding a copy of panel 0; panels past the third are
        // dropped.
        if (panelList.size > 2 || study != null && panelList.size > 1) {
            val second = B_2()
            val secondPanels = A_2()
            secondPanels.h(copyPanel(panels, if (panelList.size <= 2) 0 else 2))
            second.l(secondPanels, "panels")
            if (study != null && panelList.size > 1) {
                val studies = A_2()
                studies.h(study.name)
                second.l(studies, "studies")
            }
            groups.add(E3.C_2.c(second) ?: B_2.b)
        }
        // A migrated layout always starts with the first group active.
        SavedLayout(name, 0, g6.e_2(groups.map { E3.C_2.g(it) }).toString())
    }.getOrNull()
}

/** Copies the "b", "c" and "v" entries of the panel at [index]. */
fun copyPanel(panels: A_2, index: Int): B_2 {
    val source = panels.c(index)
    val copy = B_2()
    // Only these three keys are carried over, and every other panel field is dropped; "v" is read
    // through e() while "b" and "c" use b().
    copy.l(source.b("b"), "b")
    copy.l(source.b("c"), "c")
    copy.l(source.e("v"), "v")
    return copy
}

fun probeCoroutineSuspended() {
    val marker = o5.a_2.COROUTINE_SUSPENDED
}

/** The "Filled.EditNote" icon, built once. */
fun editNoteIcon(): k0.e_2 {
    // Like searchIcon, the path is built once and later calls return the instance in
    // editNoteCache.
    val cached = editNoteCache
    if (cached != null) {
        return cached
    }
    val builder = k0.d_2("Filled.EditNote", 24.0f, 24.0f, false, 96)
    val fill = U_2(t_2.b)
    val path = X0_2(2)
    path.k(3.0f, 10.0f)
    path.h(11.0f)
    path.p(2.0f)
    path.g(3.0f)
    path.o(10.0f)
    path.d()
    path.k(3.0f, 8.0f)
    path.h(11.0f)
    path.o(6.0f)
    path.g(3.0f)
    path.o(8.0f)
    path.d()
    // Helper calls from C.p_2 add segments to the same path alongside its own methods, so the
    // order of these calls sets the shape.
    C.p_2.u(path, 3.0f, 16.0f, 7.0f, -2.0f)
    path.g(3.0f)
    path.o(16.0f)
    path.d()
    path.k(18.01f, 12.87f)
    path.j(0.71f, -0.71f)
    path.f(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
    path.j(0.71f, 0.71f)
    path.f(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
    C.p_2.y(path, -0.71f, 0.71f, 18.01f, 12.87f)
    path.k(17.3f, 13.58f)
    path.j(-5.3f, 5.3f)
    path.o(21.0f)
    path.h(2.12f)
    C.p_2.y(path, 5.3f, -5.3f, 17.3f, 13.58f)
    k0.d_2.a(builder, path.a, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f)
    val icon = builder.b()
    editNoteCache = icon
    return icon
}

/** The "Filled.KeyboardArrowDown" icon, built once. */
@Suppress("UNCHECKED_CAST")
fun keyboardArrowDownIcon(): k0.e_2 {
    val cached = keyboardArrowDownCache
    if (cached != null) {
        return cached
    }
    // This icon is assembled from a node list rather than a path builder; the list is handed to
    // the builder as it stands.
    val builder = k0.d_2("Filled.KeyboardArrowDown", 24.0f, 24.0f, false, 96)
    val fill = U_2(t_2.b)
    val nodes = ArrayList<Any>(32)
    nodes.add(k0.m_2(7.41f, 8.59f))
    nodes.add(k0.l_2(12.0f, 13.17f))
    nodes.add(s_2(4.59f, -4.58f))
    nodes.add(k0.l_2(18.0f, 10.0f))
    nodes.add(s_2(-6.0f, 6.0f))
    nodes.add(s_2(-6.0f, -6.0f))
    nodes.add(s_2(1.41f, -1.41f))
    nodes.add(k0.i_2.b)
    k0.d_2.a(builder, nodes as List<Nothing>, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f)
    val icon = builder.b()
    keyboardArrowDownCache = icon
    return icon
}

/** The "AutoMirrored.Filled.KeyboardArrowLeft" icon, built once. */
@Suppress("UNCHECKED_CAST")
fun keyboardArrowLeftIcon(): k0.e_2 {
    val cached = keyboardArrowLeftCache
    if (cached != null) {
        return cached
    }
    // The fourth builder argument is true here, while every other icon in this file passes false.
    val builder = k0.d_2("AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, true, 96)
    val fill = U_2(t_2.b)
    val nodes = ArrayList<Any>(32)
    nodes.add(k0.m_2(15.41f, 16.59f))
    nodes.add(k0.l_2(10.83f, 12.0f))
    nodes.add(s_2(4.58f, -4.59f))
    nodes.add(k0.l_2(14.0f, 6.0f))
    nodes.add(s_2(-6.0f, 6.0f))
    nodes.add(s_2(6.0f, 6.0f))
    nodes.add(s_2(1.41f, -1.41f))
    nodes.add(k0.i_2.b)
    k0.d_2.a(builder, nodes as List<Nothing>, 0, fill, 1.0f, null, 1.0f, 0, 2, 1.0f)
    val icon = builder.b()
    keyboardArrowLeftCache = icon
    return icon
}
