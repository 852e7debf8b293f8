/*
 * Draws the verse sheet's tab row or its sketch colour settings, chosen by variant, with the four
 * generic fields holding different values per constructor. Variant 0 draws Compare and References
 * tabs, and also a Word Study tab once the word target state is non-null. Variant 1 builds a
 * column with an explanation, a clickable row offering the app's own colour, and
 * SketchColourOptions below it. Each click action is stored through composer.e0 and reused from
 * composer.K() until composer.f or composer.h returns true for one of its inputs or the stored
 * value is M.l_2.a.
 */
package app.ui2

import app.bible.model.Sketch
import app.bible.ui.BibleComposables

/**
 * Content for the verse sheet. Variant 0 draws the Compare, References and
 * Word Study tabs; variant 1 draws the sketch colour settings.
 */
class VerseTabsContent : (Any?, Any?) -> Any? {
    val variant: Int
    val viewModel: BibleViewModel
    /**
     * The M.c0_2 Word Study selection state in variant 0, the Sketch in variant 1.
     */
    val subject: Any
    /**
     * The References label state in variant 0, the onChanged callback in variant 1.
     */
    val other: Any
    /**
     * In variant 0 this marks the Compare tab selected; in variant 1 it is sameAsApp, passed to
     * J.U1.a and to SketchColourOptions.
     */
    val selected: Boolean
    /**
     * The word target state in variant 0, the ColourChoice given to SketchColourOptions in variant
     * 1.
     */
    val extra: Any

    constructor(
        viewModel: BibleViewModel,
        sketch: Sketch,
        onChanged: () -> Unit,
        selected: Boolean,
        colour: ColourChoice
    ) {
        variant = 1
        this.viewModel = viewModel
        subject = sketch
        other = onChanged
        this.selected = selected
        extra = colour
    }

    constructor(
        selected: Boolean,
        wordTabSelected: M.c0_2,
        viewModel: BibleViewModel,
        refsLabelState: M.c0_2,
        wordTarget: M.c0_2
    ) {
        variant = 0
        this.selected = selected
        subject = wordTabSelected
        this.viewModel = viewModel
        other = refsLabelState
        extra = wordTarget
    }

    override fun invoke(rawComposer: Any?, changed: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = rawComposer as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // Each tab's modifier is given its own string through platform a_2.a:
                    // verseCompareTab, verseRefsTab or verseWordTab.
                    val modifier = Y.n_2.a
                    val compareModifier = androidx.compose.ui.platform.a_2.a(modifier, "verseCompareTab")
                    composer.U(-1633490746)
                    val wordTabSelected = subject as M.c0_2
                    // The Compare click is rebuilt when wordTabSelected or viewModel reports a
                    // change or composer.K() returns M.l_2.a; otherwise the stored action is
                    // reused.
                    val stateChanged = composer.f(wordTabSelected)
                    val compareInvalid = stateChanged or composer.h(viewModel)
                    var onCompare = composer.K()
                    val empty = M.l_2.a
                    if (compareInvalid || onCompare === empty) {
                        // Compare and References share SelectTabAction and are told apart only by
                        // the arguments 7 and 8.
                        onCompare = SelectTabAction(viewModel, wordTabSelected, 7)
                        composer.e0(onCompare)
                    }
                    val compareClick = onCompare as () -> Unit
                    composer.p(false)
                    val compareLabel = VerseSheetLabels.compareLabel
                    J.D3_2.b(selected, compareClick, compareModifier, false, compareLabel, null, 0L, 0L, null,
                        composer, 24960)
                    // References is selected when neither Compare nor Word Study is
                    val refsSelected = !(wordTabSelected.value as Boolean) && !selected
                    // With Compare unselected and wordTabSelected false, References shows as
                    // selected; either flag being set turns it off.
                    val refsModifier = androidx.compose.ui.platform.a_2.a(modifier, "verseRefsTab")
                    composer.U(-1633490746)
                    val refsInvalid = composer.f(wordTabSelected) or composer.h(viewModel)
                    var onRefs = composer.K()
                    if (refsInvalid || onRefs === empty) {
                        onRefs = SelectTabAction(viewModel, wordTabSelected, 8)
                        composer.e0(onRefs)
                    }
                    val refsClick = onRefs as () -> Unit
                    composer.p(false)
                    // The References label is StateLabel(other, 5), which reads refsLabelState;
                    // the other two tabs use fixed labels from VerseSheetLabels.
                    J.D3_2.b(refsSelected, refsClick, refsModifier, false,
                        U.f_2.b(-728197365, StateLabel(other as M.c0_2, 5), composer), null, 0L,
                        0L, null, composer, 24960)
                    // The Word Study tab only appears once a word has been picked
                    if (((extra as M.c0_2).value as WordStudyTarget?) != null) {
                        // Word Study's selection comes straight from wordTabSelected, and its
                        // SetStateAction(…, 11) is keyed only on that state, not on viewModel.
                        val wordSelected = wordTabSelected.value as Boolean
                        val wordModifier = androidx.compose.ui.platform.a_2.a(modifier, "verseWordTab")
                        composer.U(5004770)
                        val wordChanged = composer.f(wordTabSelected)
                        var onWord = composer.K()
                        if (wordChanged || onWord === empty) {
                            onWord = SetStateAction(wordTabSelected, 11)
                            composer.e0(onWord)
                        }
                        val wordClick = onWord as () -> Unit
                        composer.p(false)
                        J.D3_2.b(wordSelected, wordClick, wordModifier, false, VerseSheetLabels.wordStudyLabel, null,
                            0L, 0L, null, composer, 24960)
                    }
                }
                Unit
            }
            else -> {
                val composer = rawComposer as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = Y.n_2.a
                    val scrolled = v4.b_2.h0(modifier, v4.b_2.c0(composer))
                    val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = Y.a_2.d(composer, scrolled)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, column, setMeasurePolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, columnLocals, setLocals)
                    val setKeyHash = v0.j_2.g
                    // Same set-up order as the row below: create or reuse the node, then the
                    // measure policy, the locals, the key hash (only when composer.O is true or
                    // the hash differs) and the modifier; the setters are kept in locals so the
                    // row can reuse them.
                    if (composer.O || composer.K() != columnHash) {
                        M.i0_2.y(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnModifier, setModifier)
                    // The explanation is localized as a whole and drawn with the style from the l
                    // field of the J.Z3_2.a value.
                    val explanation = BibleComposables.localize("The page behind this sketch. Writing too dark or too light for it is shown brighter or darker so it can be read.")
                    val smallStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                    // The gap of 10 serves both as the explanation's modifier argument and as the
                    // size passed to y.e_2.b for the row's clip shape.
                    val gap = 10f
                    J.S3_2.b(explanation, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, gap, 7),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 48,
                        0, 65532)
                    val clipped = U3.o_2.O(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), y.e_2.b(gap))
                    composer.U(-1746271574)
                    val viewModelChanged = composer.h(viewModel)
                    val sketch = subject as Sketch
                    val sketchChanged = viewModelChanged or composer.f(sketch)
                    val onChanged = other as () -> Unit
                    val rowInvalid = sketchChanged or composer.f(onChanged)
                    var onRowClick = composer.K()
                    val empty = M.l_2.a
                    // Tapping the row runs SketchColourAction variant 0; the J.U1.a control inside
                    // uses variant 1 with the same viewModel, sketch and onChanged, and each
                    // action is cached separately under the same inputs.
                    if (rowInvalid || onRowClick === empty) {
                        onRowClick = SketchColourAction(viewModel, sketch, onChanged, 0)
                        composer.e0(onRowClick)
                    }
                    val rowClick = onRowClick as () -> Unit
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(clipped, false, null, null, rowClick, 7)
                    val spacing = 8f
                    val rowTagged = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.a_2.m(clickable, 0.0f, spacing, 1), "sketchColourApp")
                    val centred: Y.h_2 = Y.b_2.r
                    val row = r.n0_2.b(r.m_2.a, centred, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = Y.a_2.d(composer, rowTagged)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, row, setMeasurePolicy)
                    M.d_2.e0(composer, rowLocals, setLocals)
                    if (composer.O || composer.K() != rowHash) {
                        M.i0_2.y(rowHash, composer, rowHash, setKeyHash)
                    }
                    M.d_2.e0(composer, rowModifier, setModifier)
                    composer.U(-1746271574)
                    val selectInvalid = composer.h(viewModel) or composer.f(sketch) or composer.f(onChanged)
                    var onSelect = composer.K()
                    if (selectInvalid || onSelect === empty) {
                        onSelect = SketchColourAction(viewModel, sketch, onChanged, 1)
                        composer.e0(onSelect)
                    }
                    val selectClick = onSelect as () -> Unit
                    composer.p(false)
                    val sameAsApp = selected
                    J.U1.a(sameAsApp, selectClick, null, false, null, null, composer, 0, 60)
                    // The app colour's label is localized first and then inserted into the
                    // localized "Same as the app ({0})" text.
                    val appLabel = BibleComposables.localize(viewModel.appColour().label)
                    J.S3_2.b(BibleComposables.localize("Same as the app ({0})", appLabel), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // This composer.p(true) follows the row's children; SketchColourOptions is
                    // then laid out with spacing 8 for both arrangements, and the last
                    // composer.p(true) comes after it, matching the column set-up.
                    composer.p(true)
                    r.L_2.a(null, r.m_2.g(spacing), r.m_2.g(spacing), 0, 0, null,
                        U.f_2.b(226764267,
                            SketchColourOptions(sameAsApp, extra as ColourChoice, viewModel, sketch, onChanged, 0),
                            composer),
                        composer, 1573296, 57)
                    composer.p(true)
                }
                Unit
            }
        }
    }
}
