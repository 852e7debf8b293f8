/*
 * Builds eleven content slots for the Bible screen from one class: each instance holds the view
 * model and a variant, and invoke picks a branch by that variant, with any value outside 0 to 10
 * going to the last branch. The first argument is never read, and the second is always cast to the
 * composer. Every branch except 5 and 10 also reads bits from the third argument to decide whether
 * only composer.O() runs. Branches read view-model state such as restartReady, installing,
 * downloads and the reader position to choose labels, trays and rows, and four of them reuse click
 * handlers across calls.
 */
package app.ui2

import app.bible.ui.BibleComposables
import app.controls.Initializer
import app.widgets.Widgets

/**
 * variant is fixed at construction, so a given instance always renders the same branch.
 */
class BibleScreenContent(@JvmField val vm: BibleViewModel, @JvmField val variant: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // For example, variant 3 renders the kings sketch panel, and -1 or 11 renders the
        // downloads list.
        when (variant) {
            0 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                // 0x11 is 17, so the test keeps bits 0 and 4 and needs only bit 4 set. With
                // changed 16 the mask gives 16, and if composer.B() is also true only composer.O()
                // runs. With changed 17 or 0 the test fails and the label is drawn.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // The text is Restart while vm.restartReady.value is true, and Update
                    // otherwise.
                    J.S3_2.b(
                        if (vm.restartReady.value) BibleComposables.getLocalizedString("Restart") else BibleComposables.getLocalizedString("Update"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // Installing… shows while vm.installing.value is true; otherwise the
                    // install-from-file prompt shows.
                    J.S3_2.b(
                        if (vm.installing.value) BibleComposables.getLocalizedString("Installing…") else BibleComposables.getLocalizedString("Install from a file…"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // Branches 2 and 3 differ only in the key string ("feasts" or "kings") and the
                    // caption passed to SketchPanel.
                    FeastScreens.SketchPanel(vm, "feasts", BibleComposables.getLocalizedString("On a year line: the sketch page"), composer, 48)
                }
                return Unit
            }
            3 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    FeastScreens.SketchPanel(vm, "kings", BibleComposables.getLocalizedString("Side by side, with the prophets: the sketch page"), composer, 48)
                }
                return Unit
            }
            4 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0.0f, 12f, 0.0f, 0.0f, 13)
                    val measurePolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    // compositeKey is read from composer.P before composer.Y() runs, and that
                    // earlier value is what the check below compares with composer.K().
                    val compositeKey = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, modifier)
                    val factory = v0.j_2.b
                    // Branches 4, 5 and the last branch share this sequence: composer.Y(), then
                    // composer.l(factory) or composer.h0() depending on composer.O, then measure
                    // policy, locals and modifier written through M.d_2.e0, then the children,
                    // then composer.p(true).
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setCompositeKey = v0.j_2.g
                    if (composer.O || composer.K() != compositeKey) {
                        M.i0_2.y(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    // The header and quote are emitted after the modifier is written and before
                    // composer.p(true).
                    FeastScreens.SectionHeader(vm, "doors/tribes.jpg", BibleComposables.getLocalizedString("Jacob, whom God named Israel, had twelve sons by four mothers, and their families became the twelve tribes of Israel."), composer, 48)
                    FeastScreens.QuoteText(vm, FeastScreens.verseWikiLink(vm, 1, 49, 28, 28), null, composer, 0, 4)
                    composer.p(true)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as M.p_2
                // Branch 5 reads no bits from p3 and has no skip test, so the tray row is built on
                // every call.
                val modifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(Y.n_2.a, 1.0f), 64f),
                    8f,
                    6f,
                )
                val measurePolicy = r.r_2.e(Y.b_2.l, false)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = Y.a_2.d(composer, modifier)
                val factory = v0.j_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                M.d_2.e0(composer, locals, v0.j_2.e)
                val setCompositeKey = v0.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    M.i0_2.y(compositeKey, composer, compositeKey, setCompositeKey)
                }
                M.d_2.e0(composer, materialized, v0.j_2.d)
                // This composer.U call is matched by the composer.p(false) after the if, so the
                // pair is emitted whether or not a tray shows. Each inner composer.U shares the
                // single composer.p(false) that follows the if/else.
                composer.U(-670380489)
                // The tray only shows while nothing else covers the page
                if (vm.openOverlay.value == null && vm.openPopup() == null && vm.openMenu() == null && vm.openSheet() == null) {
                    val position = vm.reader().position
                    val entry = k5.n_2.Q0(vm.entries(), position)
                    // When k5.n_2.Q0 returns null, sketch stays null and the writing tray is
                    // chosen.
                    val sketch = if (entry != null) vm.sketchFor(entry.location.key()) else null
                    // The pen tray needs both sketch mode and a sketch for the current entry. In
                    // sketch mode on an entry without a sketch, the writing tray with vm.trayTool
                    // and vm.trayColor is drawn instead.
                    if (vm.isSketching() && sketch != null) {
                        composer.U(-670371871)
                        BibleScreenKt.sketchPenTray(vm, null, composer, 0)
                    } else {
                        composer.U(-670371095)
                        BibleScreenKt.writingTray(vm, vm.trayTool, vm.trayColor, null, composer, 0)
                    }
                    composer.p(false)
                }
                composer.p(false)
                composer.p(true)
                return Unit
            }
            6 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val icon = Initializer.getDrawIcon()
                    val label = BibleComposables.getLocalizedString("Ready-made sketch pages")
                    composer.U(5004770)
                    val vmChanged = composer.h(vm)
                    // A new ReaderActionHandler(vm, 21) is built and passed to composer.e0 only
                    // when composer.h(vm) is true or composer.K() returned the M.l_2.a object,
                    // compared by identity. Otherwise the object from composer.K() is reused as it
                    // is.
                    var onClick = composer.K()
                    if (vmChanged || onClick === M.l_2.a) {
                        onClick = ReaderActionHandler(vm, 21)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    Initializer.ActionButton(icon, label, "readyMade", onClick as () -> Unit, composer, 384)
                }
                return Unit
            }
            7 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // While importing, vm.importStatus.value is shown when set, with Importing… as
                    // the fallback for null. Outside an import the prompt is fixed.
                    val label = if (vm.isImporting()) {
                        vm.importStatus.value ?: BibleComposables.getLocalizedString("Importing…")
                    } else {
                        BibleComposables.getLocalizedString("Import a Bible…")
                    }
                    J.S3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            8 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(5004770)
                    val vmChanged = composer.h(vm)
                    // This uses the same reuse test as branch 6, building SettingsSaveAction(vm,
                    // 6) as the selection callback.
                    var onSelect = composer.K()
                    if (vmChanged || onSelect === M.l_2.a) {
                        onSelect = SettingsSaveAction(vm, 6)
                        composer.e0(onSelect)
                    }
                    composer.p(false)
                    SketchPageScreen.SketchPageList(vm, null, onSelect as (Any?) -> Unit, composer, 0)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val current = vm.reader().currentEntry()
                    // With no current entry nothing is drawn, and neither composer.U(5004770) nor
                    // its composer.p(false) is emitted.
                    if (current != null) {
                        composer.U(5004770)
                        val vmChanged = composer.h(vm)
                        var onClick = composer.K()
                        if (vmChanged || onClick === M.l_2.a) {
                            onClick = ViewModelActions(vm, 11)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        // The content passed through U.f_2.b is Bucket(vm, current, 3), so it
                        // receives the same non-null entry checked above.
                        J.W1.m(onClick as () -> Unit, null, false, null, null, null, null, null, null, U.f_2.b(1070425455, Bucket(vm, current, 3), composer), composer, 805306368, 510)
                    }
                }
                return Unit
            }
            10 -> {
                val composer = p2 as M.p_2
                // Like branch 5, this branch ignores p3 and always builds its button, using
                // ActionLambda(vm, 4) under the same reuse test and tagging the modifier
                // updateRing.
                composer.U(5004770)
                val vmChanged = composer.h(vm)
                var onClick = composer.K()
                if (vmChanged || onClick === M.l_2.a) {
                    onClick = ActionLambda(vm, 4)
                    composer.e0(onClick)
                }
                composer.p(false)
                J.W1.i(onClick as () -> Unit, androidx.compose.ui.platform.a_2.a(Y.n_2.a, "updateRing"), false, null, null, U.f_2.b(1079963304, ToolPanelContent(vm, 7), composer), composer, 196656, 28)
                return Unit
            }
            else -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                // The test is inverted here: drawing happens unless the bits equal 16 and
                // composer.B() holds, in which case only composer.O() runs.
                if ((changed and 0x11) != 16 || !composer.B()) {
                    val base = Y.n_2.a
                    val gap = 8f
                    val modifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, 0.0f, gap, 7)
                    val measurePolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val compositeKey = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, modifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setCompositeKey = v0.j_2.g
                    if (composer.O || composer.K() != compositeKey) {
                        M.i0_2.y(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    composer.U(-2010479148)
                    vm.downloads.forEachIndexed { index, download ->
                        composer.U(-2010477924)
                        // A divider goes before every row but the first, so n downloads give n - 1
                        // dividers, and a single download gives none.
                        if (index > 0) {
                            J.W1.h(null, 0.0f, f0.t_2.b(0.5f, composer.k(J.a0_2.a).B), composer, 0, 3)
                        }
                        composer.p(false)
                        Widgets.DownloadRow(vm, download, composer, 0)
                    }
                    composer.p(false)
                    composer.U(-2010472834)
                    // The message appears only when there are no rows, so the two never show
                    // together.
                    if (vm.downloads.isEmpty()) {
                        val message = BibleComposables.getLocalizedString("Your downloads are up to date.")
                        val style = composer.k(J.Z3_2.a).k
                        J.S3_2.b(message, androidx.compose.foundation.layout.a_2.m(base, 0.0f, gap, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                    }
                    composer.p(false)
                    // The two composer.p(false) calls before this match composer.U(-2010479148)
                    // and composer.U(-2010472834). This call ends the sequence started by
                    // composer.Y().
                    composer.p(true)
                } else {
                    composer.O()
                }
                return Unit
            }
        }
    }
}
