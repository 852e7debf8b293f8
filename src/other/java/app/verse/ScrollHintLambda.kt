/*
 * Emits a full-width box whose first child is a gradient strip and whose second is a row holding a
 * content lambda and an icon, both built from color scheme values. The box and the row are each
 * opened with composer.Y(). Each gets its measure policy, locals, key hash and modifier through
 * the same setters, and the two trailing p(true) calls close them, inner first. There is no skip
 * check, so the whole hint is emitted on every invocation.
 */
package app.verse

// Sticky hint at the bottom telling that more content follows below.
class ScrollHintLambda(
    @JvmField val backgroundColor: Long
) : y5.q_2 {
    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as M.p_2
        val modifier = Y.n_2.a
        val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val measurePolicy = r.r_2.e(Y.b_2.o, false)
        val compositeKeyHash = composer.P
        val locals = composer.m()
        val materialized = Y.a_2.d(composer, fullWidth)
        val constructor = v0.j_2.b
        composer.Y()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.h0()
        }
        val setMeasurePolicy = v0.j_2.f
        M.d_2.e0(composer, measurePolicy, setMeasurePolicy)
        val setLocals = v0.j_2.e
        M.d_2.e0(composer, locals, setLocals)
        val setCompositeKeyHash = v0.j_2.g
        if (composer.O || composer.K() != compositeKeyHash) {
            M.i0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = v0.j_2.d
        M.d_2.e0(composer, materialized, setModifier)

        // Gradient fading into the background color
        val gradientArea = androidx.compose.foundation.layout.c_2.f(
            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 56f
        )
        val colors = arrayOfNulls<f0.t_2>(2)
        val transparent = f0.t_2.g
        // The first color is transparent and the second is backgroundColor, so the fade ends in
        // the page's own color.
        colors[0] = f0.t_2(transparent)
        colors[1] = f0.t_2(this.backgroundColor)
        r.r_2.a(androidx.compose.foundation.a_2.a(gradientArea, f0.K_2.c(k5.o_2.j0(colors))), composer, 0)

        val colorScheme = composer.k(J.Z_2.a) as J.X_2
        val pill = androidx.compose.foundation.a_2.b(
            Z4.b_2.O(
                androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, 6f, 7),
                y.e_2.a()
            ),
            colorScheme.a, f0.L_2.a
        )
        val verticalPadding = 3f
        val tagged = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.a_2.n(pill, 12f, verticalPadding, 8f, verticalPadding),
            "moreBelow"
        )
        val centerVertically = Y.b_2.r
        // The row's policy, locals and modifier are computed before composer.Y() for the row, in
        // the same order used for the outer box.
        val rowPolicy = r.n0_2.b(r.m_2.g(2f), centerVertically, composer, 54)
        val rowKeyHash = composer.P
        val rowLocals = composer.m()
        val rowModifier = Y.a_2.d(composer, tagged)
        composer.Y()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.h0()
        }
        M.d_2.e0(composer, rowPolicy, setMeasurePolicy)
        M.d_2.e0(composer, rowLocals, setLocals)
        // As for the box, the row's key hash is set only on the O branch or when the stored slot
        // differs from rowKeyHash.
        if (composer.O || composer.K() != rowKeyHash) {
            M.i0_2.y(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }
        M.d_2.e0(composer, rowModifier, setModifier)
        D.r0_2.a(U.f_2.b(2087007011, B3.w_2(colorScheme, 14), composer), composer, 6)
        J.O0_2.a(
            U3.o_2.y(), null, androidx.compose.foundation.layout.c_2.l(modifier, 16f), colorScheme.b, composer,
            432, 0
        )
        composer.p(true)
        composer.p(true)
        return j5.B_2.a
    }
}
