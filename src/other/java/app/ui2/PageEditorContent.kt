/*
 * Draws three Compose bodies chosen by kind, and each reads the two states captured at
 * construction. Kind 0 is a report form: an explanatory text, one clickable row with a radio
 * button for each entry of ReportReasons.reasons compared against firstState, and a details text
 * field bound to secondState. Kind 1 is a send button that is enabled only when firstState is not
 * blank. Any other kind is a sketch page editor: a title field on firstState, a row of tabs over
 * SketchTab entries compared against secondState, and two hint texts. Every body builds its layout
 * nodes and cached callbacks through the same sequence of composer calls.
 */
package app.ui2

import app.bible.model.SketchTab
import app.screens.TabLabelLambda
import app.bible.ui.BibleComposables
import kotlin.reflect.KFunction

// Composable bodies sharing one class: 0 = report reasons with details, 1 = send button, else = sketch page title and tabs.
class PageEditorContent(
    val firstState  : M.c0_2,
    val secondState : M.c0_2,
    val kind        : Int,
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be the composer and p2 a Number; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // empty is the value that composer.K() results are compared with; on a match, a new
        // callback is created and passed to composer.e0.
        val modifier = Y.n_2.a
        val empty    = M.l_2.a
        when (kind) {
            0 -> {
                val composer = p1 as M.p_2
                // Only the low two bits of p2 are tested. A p2 of 6 gives 2, and if composer.B()
                // is true the branch calls composer.O() and draws nothing. A p2 of 7 gives 3 and
                // always builds the content.
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val column         = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val columnKey      = composer.P
                    val columnLocals   = composer.m()
                    val columnModifier = Y.a_2.d(composer, modifier)
                    val constructor    = v0.j_2.b
                    // After composer.Y(), either composer.l(constructor) or composer.h0() runs,
                    // depending on composer.O. The column then gets its measure policy, locals,
                    // key and modifier through the v0.j_2 setters in that order, and the key
                    // setter runs only when composer.O is true or composer.K() differs from
                    // columnKey.
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, column, v0.j_2.f)
                    M.d_2.e0(composer, columnLocals, v0.j_2.e)
                    val setKey = v0.j_2.g
                    if (composer.O || composer.K() != columnKey) {
                        M.i0_2.y(columnKey, composer, columnKey, setKey)
                    }
                    M.d_2.e0(composer, columnModifier, v0.j_2.d)
                    J.S3_2.b(
                        BibleComposables.translate("Tell us what's wrong. The answer is hidden from your chat, and your email app opens with the report so you can check it before sending."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(J.Z3_2.a) as J.Y3_2).k, composer, 0, 0, 65534,
                    )
                    composer.U(-1633220564)
                    // One row is drawn per reason, in list order. The row and its radio button
                    // each get their own SelectReasonAction, kind 0 for the row and kind 1 for the
                    // radio, and both are built with firstState.
                    for (reason in ReportReasons.reasons) {
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        composer.U(-1633490746)
                        val reasonChanged = composer.f(reason)
                        var rowClick = composer.K()
                        // The stored click is replaced when composer.f(reason) returns true or
                        // nothing has been stored yet, so each row's callback is built with its
                        // own reason.
                        if (reasonChanged || rowClick === empty) {
                            rowClick = SelectReasonAction(reason, firstState, 0)
                            composer.e0(rowClick)
                        }
                        val onRowClick = rowClick as () -> Unit
                        composer.p(false)
                        val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, null, null, onRowClick, 7)
                        val row            = r.n0_2.b(r.m_2.a, Y.b_2.r, composer, 48)
                        val rowKey         = composer.P
                        val rowLocals      = composer.m()
                        val rowNodeModifier = Y.a_2.d(composer, clickableModifier)
                        val rowConstructor = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(rowConstructor)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, row, v0.j_2.f)
                        M.d_2.e0(composer, rowLocals, v0.j_2.e)
                        val setRowKey = v0.j_2.g
                        if (composer.O || composer.K() != rowKey) {
                            M.i0_2.y(rowKey, composer, rowKey, setRowKey)
                        }
                        M.d_2.e0(composer, rowNodeModifier, v0.j_2.d)
                        // A reason shows as selected only when its text equals firstState's value
                        // exactly; firstState must hold a String, or the cast fails.
                        val selected = (firstState.value as String) == reason
                        composer.U(-1633490746)
                        val radioChanged = composer.f(reason)
                        var radioClick = composer.K()
                        if (radioChanged || radioClick === empty) {
                            radioClick = SelectReasonAction(reason, firstState, 1)
                            composer.e0(radioClick)
                        }
                        val onRadioClick = radioClick as () -> Unit
                        composer.p(false)
                        J.U1.a(selected, onRadioClick, null, false, null, null, composer, 0, 60)
                        J.S3_2.b(
                            BibleComposables.translate(reason),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070,
                        )
                        composer.p(true)
                    }
                    composer.p(false)
                    val details       = secondState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.U(5004770)
                    var valueChange = composer.K()
                    // The details callback depends only on secondState, so it is created once,
                    // with no per-reason check, under its own composer.U key.
                    if (valueChange === empty) {
                        valueChange = StateSetterLambda(secondState, 10)
                        composer.e0(valueChange)
                    }
                    val onDetailsChange = valueChange as (String) -> Unit
                    composer.p(false)
                    // The details field uses the fixed label from ReportFieldSingletons and is
                    // given fieldModifier, built from the base modifier with 1.0f.
                    J.D1_2.a(
                        details, onDetailsChange, fieldModifier, false, false, null, ReportFieldSingletons.detailsLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 0, 8388536,
                    )
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(-1633490746)
                    // The send reference is created once from both states and then reused, while
                    // the button's enabled flag is recomputed on every call from whether
                    // firstState is blank.
                    var reference = composer.K()
                    if (reference === empty) {
                        reference = SendReportReference(firstState, secondState)
                        composer.e0(reference)
                    }
                    val function = reference as KFunction<*>
                    composer.p(false)
                    val onClick = function as () -> Unit
                    J.W1.m(
                        onClick, null, !(firstState.value as String).isBlank(), null, null, null, null, null, null, ReportButtonSingletons.sendContent,
                        composer, 805306374, 506,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val column         = r.w_2.a(r.m_2.g(8), Y.b_2.t, composer, 6)
                    val columnKey      = composer.P
                    val columnLocals   = composer.m()
                    val columnModifier = Y.a_2.d(composer, modifier)
                    val constructor    = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, column, setMeasurePolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, columnLocals, setLocals)
                    val setKey = v0.j_2.g
                    if (composer.O || composer.K() != columnKey) {
                        M.i0_2.y(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnModifier, setModifier)
                    // The title field is bound to firstState through ValueChangeLambda and shows
                    // the SketchHintSingletons placeholder; firstState must hold a String.
                    val title         = firstState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.U(5004770)
                    var valueChange = composer.K()
                    if (valueChange === empty) {
                        valueChange = ValueChangeLambda(firstState, 26)
                        composer.e0(valueChange)
                    }
                    val onTitleChange = valueChange as (String) -> Unit
                    composer.p(false)
                    J.D1_2.a(
                        title, onTitleChange, fieldModifier, false, false, null, null, SketchHintSingletons.titlePlaceholder, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0, 8257400,
                    )
                    // The tab row reuses the constructor and the four setters taken for the
                    // column, so both nodes are set up in the same order.
                    val row         = r.n0_2.b(r.m_2.g(6), Y.b_2.q, composer, 6)
                    val rowKey      = composer.P
                    val rowLocals   = composer.m()
                    val rowModifier = Y.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, row, setMeasurePolicy)
                    M.d_2.e0(composer, rowLocals, setLocals)
                    if (composer.O || composer.K() != rowKey) {
                        M.i0_2.y(rowKey, composer, rowKey, setKey)
                    }
                    M.d_2.e0(composer, rowModifier, setModifier)
                    composer.U(1292346009)
                    // Tabs follow SketchTab.entries order, and a tab is selected when it equals
                    // secondState's value, which must be a SketchTab.
                    for (tab in SketchTab.entries) {
                        val selected = (secondState.value as SketchTab) == tab
                        composer.U(-1633490746)
                        // The tab callback is checked with composer.d on the ordinal rather than
                        // on the tab object. TabClickLambda gets the tab and secondState, and
                        // TabLabelLambda draws the label for the same tab.
                        val tabChanged = composer.d(tab.ordinal)
                        var tabClick = composer.K()
                        if (tabChanged || tabClick === empty) {
                            tabClick = TabClickLambda(tab, 2, secondState)
                            composer.e0(tabClick)
                        }
                        val onTabClick = tabClick as () -> Unit
                        composer.p(false)
                        J.X_2.c(
                            selected, onTabClick, U.f_2.b(-411677070, TabLabelLambda(tab, 13), composer), null, false, null, null, null,
                            null, null, null, null, composer, 384, 0, 4088,
                        )
                    }
                    // This p(false) matches the composer.U call before the loop. The p(true) after
                    // it and the one at the end of the branch match the two composer.Y() calls,
                    // for the row and for the column.
                    composer.p(false)
                    composer.p(true)
                    val hint       = BibleComposables.translate("Tap the page to type, or the pen to draw. It opens again from My notes \u2192 Sketch pages.")
                    val typography = J.Z3_2.a
                    J.S3_2.b(
                        hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typography) as J.Y3_2).l, composer, 0, 0, 65534,
                    )
                    // Both hints use the typography's l style; only the ready-made text also
                    // passes a color, read from field A of the J.Y_2 value at J.a0_2.a.
                    val readyMade = BibleComposables.translate("Ready-made pages (the feasts, the tabernacle, the kings, Paul's journeys and more) are already in My notes \u2192 Sketch pages.")
                    val style     = (composer.k(typography) as J.Y3_2).l
                    J.S3_2.b(
                        readyMade, null, (composer.k(J.a0_2.a) as J.Y_2).A, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530,
                    )
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
