/*
 * Holds an eight-entry palette and three functions for the sketch screens: an era card, a loading
 * panel that waits for timeline data, and a genealogy card. Each function starts with composer.W
 * and builds a dirty mask by asking the composer about every argument whose slot in changed is
 * zero. It calls composer.O() when the mask matches its expected pattern and composer.B() agrees.
 * At the end it stores a restart object, carrying the same arguments and the original changed, on
 * the scope from composer.t(). Both cards wrap their content in J.u3.a with 560f passed to c_2.q
 * and a test tag.
 */
package app.ui2

import app.bible.GenealogyIndex
import app.bible.PersonSummary
import app.bible.TimelineEntry
import app.bible.ui.BibleComposables

/**
 * There are eight long constants, each mapped through f0.L_2.d in this fixed order.
 */
val palette = listOf(
    0xFFB5773BL,
    0xFF6F8F3DL,
    0xFF3D7F8FL,
    0xFF8F3D6BL,
    0xFF5B5BA8L,
    0xFFA8823FL,
    0xFF3F8A5CL,
    0xFF9A4B3CL,
).map { f0.L_2.d(it) }

fun showEraCard(vm: BibleViewModel, e: TimelineEntry, modifier: Y.q_2, onVerse: (Any?) -> Unit, onClose: () -> Unit, composer: M.p_2, changed: Int) {
    composer.W(286763837)
    // Each argument owns a bit slot in changed. When its slot is zero, the check adds 4 or 2 for
    // vm, 32 or 16 for e, 256 or 128 for modifier, 2048 or 1024 for onVerse, and 16384 or 8192 for
    // onClose. With changed 0 and every check false, dirty is 9362.
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(e)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xC00) == 0) {
        dirty = dirty or (if (composer.h(onVerse)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onClose)) 16384 else 8192)
    }
    // 9362 is 0x2492, so dirty 9362 matches the mask. A single true check on vm makes dirty 9364,
    // which masks to 9360, and the card is drawn.
    if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.O()
    } else {
        J.u3.a(
            androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.q(modifier, 0.0f, 560f, 1), "eraCard"),
            composer.k(J.y2.a).c, 0L, 0L, 4f, 6f, null,
            U.f_2.b(704786690, DispatchInvoker(e, onClose, onVerse, vm), composer), composer, 12804096, 76,
        )
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = EraCardRestart(vm, e, modifier, onVerse, onClose, changed)
    }
}

fun showLoadingPanel(vm: BibleViewModel, modifier: Y.q_2, composer: M.p_2, changed: Int) {
    composer.W(664114921)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    // This uses the same slot scheme with two slots: changed 0 and both checks false give 18,
    // which is the only value that matches here.
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.O()
    } else {
        val language = LocalizationKt.getLanguage()
        composer.U(5004770)
        val vmChanged = composer.h(vm)
        var loadTimeline = composer.K()
        val empty = M.l_2.a
        if (vmChanged || loadTimeline === empty) {
            loadTimeline = LoadTimeline(vm, null)
            composer.e0(loadTimeline)
        }
        composer.p(false)
        // The timeline call passes null, the current language and the reused LoadTimeline object.
        // The items call passes an empty list and LoadTimelineItems instead.
        val timelineState = M.d_2.V(null, language, loadTimeline as Function2<Any?, Any?, Any?>, composer, 6)
        val itemsLanguage = LocalizationKt.getLanguage()
        composer.U(5004770)
        val vmChangedAgain = composer.h(vm)
        var loadItems = composer.K()
        if (vmChangedAgain || loadItems === empty) {
            loadItems = LoadTimelineItems(vm, null)
            composer.e0(loadItems)
        }
        composer.p(false)
        val itemsState = M.d_2.V(emptyList<Any?>(), itemsLanguage, loadItems as Function2<Any?, Any?, Any?>, composer, 6)
        val timeline = timelineState.value as GenealogyIndex?
        composer.U(-1735677072)
        // Until the timeline value is a GenealogyIndex, only Loading… is shown. This path
        // registers a restart tagged 13 and returns early, so the tag-14 restart below is set only
        // on the other paths.
        if (timeline == null) {
            J.S3_2.b(
                BibleComposables.getLocalizedString("Loading…"),
                androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068,
            )
            composer.p(false)
            val loadingScope = composer.t()
            if (loadingScope != null) {
                loadingScope.d = PanelRestarts(vm, modifier, changed, 13)
            }
            return
        }
        composer.p(false)
        // vm's bits 1-3 are kept, and modifier's bits 4-6 move up by 6 to bits 10-12. For example,
        // dirty 18 becomes 2 + 1024 = 1026.
        TimelineScreenKt.TimelineContent(vm, timeline, itemsState.value as List<*>, modifier, composer, (dirty and 0xE) or ((dirty shl 6) and 0x1C00))
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = PanelRestarts(vm, modifier, changed, 14)
    }
}

fun showGenealogyCard(vm: BibleViewModel, timeline: GenealogyIndex?, p: PersonSummary, modifier: Y.q_2, onPerson: (Any?) -> Unit, onVerse: (Any?) -> Unit, onClose: () -> Unit, onOther: ((Any?) -> Unit)?, composer: M.p_2, changed: Int) {
    composer.W(2143609644)
    var dirty = if ((changed and 6) == 0) (if (composer.h(vm)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(timeline)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(p)) 256 else 128)
    }
    if ((changed and 0xC00) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onPerson)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.h(onVerse)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.h(onClose)) 1048576 else 524288)
    }
    if ((changed and 0xC00000) == 0) {
        dirty = dirty or (if (composer.h(onOther)) 8388608 else 4194304)
    }
    // There are eight slots here. With changed 0 and every check false, dirty is 4793490, one less
    // than the 0x492493 mask, and only that value lets composer.B() decide whether to skip.
    if ((dirty and 0x492493) == 4793490 && composer.B()) {
        composer.O()
    } else {
        J.u3.a(
            androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.q(modifier, 0.0f, 560f, 1), "genealogyCard"),
            composer.k(J.y2.a).c, 0L, 0L, 4f, 6f, null,
            U.f_2.b(734599623, ScreenContent6(p, onOther, vm, timeline, onClose, onPerson, onVerse), composer), composer, 12804096, 76,
        )
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = GenealogyCardRestart(vm, timeline, p, modifier, onPerson, onVerse, onClose, onOther, changed)
    }
}
