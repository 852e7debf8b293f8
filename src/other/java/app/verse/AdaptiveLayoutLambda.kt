/*
 * Draws a full-width box whose height comes from the width of its constraint scope and whose
 * background color is read through colorSchemeKey. On top it layers an image loaded from
 * labelHolder.imagePath and, when showProgress is set, a second element placed by the box scope.
 * The image comes from a remembered ImageLoadCoroutine keyed on the path and on resources, so a
 * new path or view model starts a new load.
 */
package app.verse


import app.ui2.BibleViewModel
// Box content: optional background image with an optional badge in the corner.
class AdaptiveLayoutLambda(
    @JvmField val labelHolder: LabelHolder,
    @JvmField val resources: BibleViewModel,
    @JvmField val showProgress: Boolean
) : y5.q_2 {
    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val constraintsScope = scope as r.v_2
        val composer = composerArg as M.p_2
        val flags = (flagsArg as Number).toInt()
        // When the two lowest bits of flags are clear, bit 4 or bit 2 is added from the composer's
        // check of the scope; for example, flags 0 with a true check gives dirty 4.
        val dirty = if ((flags and 6) == 0) flags or (if (composer.f(constraintsScope)) 4 else 2) else flags
        // Only a dirty value whose bits under 0x13 equal 18 can take the short path through
        // composer.O(); dirty 4 masks to 0, so it always draws.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
        } else {
            val fullWidth = androidx.compose.foundation.layout.c_2.d(Y.n_2.a, 1.0f)
            // Height is a third of the available width, at most 240
            val third = constraintsScope.b() / 3
            val sized = androidx.compose.foundation.layout.c_2.f(
                fullWidth,
                (Z4.b_2.n0(Q0.e_2(third), Q0.e_2(240f)) as Q0.e_2).c
            )
            val colorSchemeKey = J.Z_2.a
            val background = androidx.compose.foundation.a_2.b(
                sized, (composer.k(colorSchemeKey) as J.X_2).r, f0.L_2.a
            )
            val measurePolicy = r.r_2.e(Y.b_2.c, false)
            val compositeKeyHash = composer.P
            val locals = composer.m()
            val materialized = Y.a_2.d(composer, background)
            val constructor = v0.j_2.b
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, measurePolicy, v0.j_2.f)
            M.d_2.e0(composer, locals, v0.j_2.e)
            val setCompositeKeyHash = v0.j_2.g
            if (composer.O || composer.K() != compositeKeyHash) {
                M.i0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            M.d_2.e0(composer, materialized, v0.j_2.d)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.U(2007988843)
            val imagePath = labelHolder.imagePath
            // An empty path skips both the loader and the image.
            if (imagePath.length > 0) {
                val imageLoader: Any = ImageLoader
                composer.U(-1538898622)
                composer.U(-1633490746)
                val pathChanged = composer.f(imagePath)
                val changed = pathChanged or composer.h(resources)
                var producer = composer.K()
                // The loader is rebuilt and stored when the path or resources changed, or when the
                // slot still holds M.l_2.a; otherwise the stored one is reused.
                if (changed || producer === M.l_2.a) {
                    producer = ImageLoadCoroutine(resources, imagePath, null)
                    composer.e0(producer)
                }
                val producerBlock = producer as y5.p_2
                composer.p(false)
                val image = M.d_2.V(null, imagePath, producerBlock, composer, 6).getValue() as f0.e_2?
                composer.p(false)
                // While the produced value is null, nothing is drawn over the background.
                if (image != null) {
                    val contentScale = t0.i_2.a
                    v4.b_2.e(
                        image, null, androidx.compose.foundation.layout.c_2.c, null, contentScale, composer,
                        25008, 232
                    )
                }
            }
            composer.p(false)
            composer.U(2007995216)
            if (showProgress) {
                val color = (composer.k(colorSchemeKey) as J.X_2).a
                val shape = y.e_2.a()
                J.t3.a(
                    androidx.compose.foundation.layout.a_2.k(boxScope.a(Y.b_2.j), 10f), shape, color, 0L, 0.0f,
                    0.0f, null, ReaderComposables.surfaceContent, composer, 12582912, 120
                )
            }
            composer.p(false)
            // This p(true) pairs with composer.Y(), and each U call above pairs with a p(false) in
            // the same branch; any new group must keep that pairing.
            composer.p(true)
        }
        return j5.B_2.a
    }
}
