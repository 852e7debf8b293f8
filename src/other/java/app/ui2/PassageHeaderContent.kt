/*
 * Draws one of two composable bodies, chosen by kind: an illustration under a gradient, or an icon
 * and label row. Each constructor fixes kind together with what target holds, and invoke casts
 * target back to that type, so a mismatch fails with a ClassCastException. Both branches test the
 * changed bit mask first, then either call composer.O() or set up a node, emit their children and
 * end with composer.p(true).
 */
package app.ui2

import androidx.compose.foundation.layout.FillElement

// kind 0 draws the header illustration under a gradient, kind 1 draws the word study tab row.
class PassageHeaderContent private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val expanded: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 1 keeps the listener as target; invoke reads both its icon and its label from it.
     */
    constructor(listener: PageListListener, expanded: Boolean) : this(1, listener, expanded)

    /**
     * Kind 0 keeps the button colors as target; only their color field is read, as the gradient's
     * last stop.
     */
    constructor(expanded: Boolean, colors: ButtonColors) : this(0, colors, expanded)

    /**
     * Takes the scope, the composer and the changed flags, and returns Unit on every path; any
     * kind other than 0 takes the row branch.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = scope as Y.q_2
                val composer = composerArg as M.p_2
                var changed = (changedArg as Number).toInt()
                // When bits 2 and 4 are both clear, one of them is filled in from
                // composer.f(modifier): for changed 0 this gives 4 when f returns true, else 2.
                if ((changed and 6) == 0) changed = changed or if (composer.f(modifier)) 4 else 2
                // The mask 19 keeps bits 1, 2 and 16, so only a value like 18 (16 plus 2, bit 1
                // clear) can skip drawing, and then only if composer.B() is true; changed 20 masks
                // to 16 and always draws.
                if ((changed and 19) == 18 && composer.B()) {
                    composer.O()
                } else {
                    val scheduleBg = androidx.compose.foundation.a_2.b(modifier, f0.L_2.d(4280951840L), f0.L_2.a)
                    val scheduleCol = r.r_2.e(Y.b_2.c, false)
                    val scheduleCompositeKeyHash = composer.P
                    val schedulePersistentCompositionLocalMap = composer.m()
                    val scheduleModifier = Y.a_2.d(composer, scheduleBg)
                    val scheduleComposeUiNode = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(scheduleComposeUiNode)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, scheduleCol, v0.j_2.f)
                    M.d_2.e0(composer, schedulePersistentCompositionLocalMap, v0.j_2.e)
                    val scheduleSetKeyHash = v0.j_2.g
                    // The key hash is written when composer.O is set or composer.K() differs from
                    // the hash captured above; otherwise the stored one is left alone.
                    if (composer.O || composer.K() != scheduleCompositeKeyHash) {
                        M.i0_2.y(scheduleCompositeKeyHash, composer, scheduleCompositeKeyHash, scheduleSetKeyHash)
                    }
                    M.d_2.e0(composer, scheduleModifier, v0.j_2.d)

                    // The painter can be null, and then no image is drawn, but U(-1651740306) and
                    // p(false) still run on both paths.
                    val styleBgPainter = AssetImageLoader.rememberAssetImage("illustrations/43-1-1.webp", composer, 6)
                    composer.U(-1651740306)
                    styleBgPainter?.let { painter ->
                        r6.l_2.g(
                            painter,
                            null,
                            androidx.compose.foundation.layout.c_2.c,
                            Y.i_2(0.2f, 0.0f),
                            t0.i_2.a,
                            composer,
                            28080,
                            224
                        )
                    }
                    composer.p(false)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val colors = target as ButtonColors
                    // Gradient from the base color into the accent color; horizontal when expanded, vertical otherwise.
                    val colorStops =
                        if (expanded) arrayOf(0.6f to f0.t_2(f0.t_2.g), 1.0f to f0.t_2(colors.color))
                        else arrayOf(0.55f to f0.t_2(f0.t_2.g), 1.0f to f0.t_2(colors.color))
                    // The start is fixed at the origin; the end lies at an infinite x when
                    // expanded and at an infinite y otherwise.
                    val start = B5.a_2.c(0.0f, 0.0f)
                    val end =
                        if (expanded) B5.a_2.c(Float.POSITIVE_INFINITY, 0.0f)
                        else B5.a_2.c(0.0f, Float.POSITIVE_INFINITY)
                    // Colors and stops are split into two lists in the same order, so index i of
                    // one matches index i of the other; collapsed, that gives stops 0.55 and 1.0
                    // with the base color first and the accent last.
                    val gradientColors = ArrayList<f0.t_2>(colorStops.size)
                    for (stop in colorStops) {
                        gradientColors.add(f0.t_2(stop.second.a))
                    }
                    val gradientStops = ArrayList<Float>(colorStops.size)
                    for (stop in colorStops) {
                        gradientStops.add(stop.first)
                    }
                    // The brush goes onto the fill modifier, and this child is emitted after the
                    // image.
                    val bgBrush = f0.D_2(gradientColors, gradientStops, start, end, 0)
                    r.r_2.a(androidx.compose.foundation.a_2.a(fill, bgBrush), composer, 0)
                    composer.p(true)
                }
            }
            else -> {
                val lazyItemScope = scope as s.d_2
                val composer = composerArg as M.p_2
                val changed = (changedArg as Number).toInt()
                // Here the mask is 17, so drawing is skipped only for values like 16 with bit 1
                // clear and composer.B() true; unlike kind 0, no composer.f check fills in the low
                // bits first.
                if ((changed and 17) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val rowVertical = Y.b_2.r
                    val rowBase = Y.n_2.a
                    val rowModifier = androidx.compose.ui.platform.a_2.a(rowBase, "wordStudyTab")
                    val rowPolicy = r.n0_2.b(r.m_2.a, rowVertical, composer, 48)
                    val rowCompositeKeyHash = composer.P
                    val rowPersistentCompositionLocalMap = composer.m()
                    val rowMeasurePolicy = Y.a_2.d(composer, rowModifier)
                    val rowComposeUiNode = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(rowComposeUiNode)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, rowPolicy, v0.j_2.f)
                    M.d_2.e0(composer, rowPersistentCompositionLocalMap, v0.j_2.e)
                    val rowSetKeyHash = v0.j_2.g
                    if (composer.O || composer.K() != rowCompositeKeyHash) {
                        M.i0_2.y(rowCompositeKeyHash, composer, rowCompositeKeyHash, rowSetKeyHash)
                    }
                    M.d_2.e0(composer, rowMeasurePolicy, v0.j_2.d)
                    val listener = target as PageListListener
                    val icon = listener.icon()
                    // The icon is optional like the painter above, with U(-241991585) and p(false)
                    // around it either way.
                    composer.U(-241991585)
                    icon?.let {
                        J.W1.i(it, null, false, null, null, WordStudyTabDefaults.selectedIconSize, composer, 196608, 30)
                    }
                    composer.p(false)
                    // Collapsed rows show the fixed Word family text in place of the listener's
                    // label.
                    val label = if (expanded) listener.label() else r6.l_2.S("Word family")
                    val labelStyle = (composer.k(J.Z3_2.a) as J.Y3_2).i
                    val labelColor = (composer.k(J.a0_2.a) as J.Y_2).a
                    J.S3_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.m(rowBase, 0.0f, 8f, 1),
                        labelColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer, 48, 0, 65528
                    )
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
