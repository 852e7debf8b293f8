/*
 * Draws verse panel content chosen by variant, casting rawComposer to M.p_2 and changed to Number
 * in every branch. Variant 1 works out the shape, elevation, border and sizing for a J.u3.a
 * surface and nests a new variant 0 instance with the same payload and compact flag inside it.
 * Variant 0 draws that payload in AppUi.panelBox, and any other variant lays out a commentary
 * title and details line in a column. In each branch, when the low two bits of changed equal 2 and
 * composer.B() is true, composer.O() is called and the drawing code is skipped.
 */
package app.ui2

import app.bible.CommentaryInfo
import app.bible.ui.BibleComposables
import com.tortabex.app.ui.AppUi

/**
 * Content for the verse panels. Variant 0 fills a tinted panel box, variant 1
 * wraps that box in a surface, and variant 2 shows a commentary's title with a
 * line of its details.
 */
class VerseHeaderContent : (Any?, Any?) -> Any? {
    val variant: Int
    /**
     * Holds a CommentaryInfo for the commentary layout and a U.a_2 for the panels; invoke casts it
     * by variant, so the constructor taking a variant must receive 0 or 1, or the CommentaryInfo
     * cast fails.
     */
    val payload: Any
    /**
     * Compact means padding 12 instead of 20, square corners, no border, sizing factors of 1.0 and
     * no download suffix.
     */
    val compact: Boolean

    constructor(commentary: CommentaryInfo, compact: Boolean) {
        variant = 2
        payload = commentary
        this.compact = compact
    }

    constructor(compact: Boolean, content: U.a_2, variant: Int) {
        this.variant = variant
        this.compact = compact
        payload = content
    }

    override fun invoke(rawComposer: Any?, changed: Any?): Any? {
        var modifier: Y.q_2 = Y.n_2.a
        return when (variant) {
            0 -> {
                val composer = rawComposer as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The second argument is 6 on wide screens and 0 otherwise, the same rule as
                    // the variant 1 elevation.
                    val background = J.a0_2.f(
                        composer.k(J.a0_2.a) as J.Y_2,
                        if (composer.k(AppUi.LocalWideScreen) as Boolean) 6f else 0f
                    )
                    composer.U(1137836139)
                    if (compact) {
                        // Keep the panel inside the window insets
                        modifier = r.z0_2.a(modifier, r.e_2.e(composer).g)
                    }
                    composer.p(false)
                    // Padding is 12 when compact and 20 otherwise; the payload is passed on
                    // through ContentSlot(0, ...).
                    AppUi.panelBox(
                        background,
                        androidx.compose.foundation.layout.a_2.k(modifier, if (compact) 12f else 20f),
                        U.f_2.b(-1756820590, ContentSlot(0, payload as U.a_2), composer),
                        composer,
                        384
                    )
                }
                Unit
            }
            1 -> {
                val composer = rawComposer as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(966667124)
                    val corner: Float
                    // Corner is 0 when compact; otherwise it is 24 on wide screens and 8 on narrow
                    // ones, and LocalWideScreen is read only on this path.
                    if (compact) {
                        corner = 0f
                    } else {
                        composer.U(966668223)
                        val wide = composer.k(AppUi.LocalWideScreen) as Boolean
                        composer.p(false)
                        corner = if (wide) 24f else 8f
                    }
                    composer.p(false)
                    val shape = y.e_2.b(corner)
                    val wideScreen = AppUi.LocalWideScreen
                    val elevation = if (composer.k(wideScreen) as Boolean) 6f else 0f
                    val margin = 24f
                    val shadow = AppUi.shadowElevation(margin, composer)
                    composer.U(966673176)
                    val border = if (compact) null else AppUi.panelBorder(composer)
                    composer.p(false)
                    composer.U(966675176)
                    // Compact panels fill the screen; otherwise the panel is narrowed and kept off the edges
                    val surfaceModifier = if (compact)
                        // Compact passes 1.0 to both sizing calls; otherwise 0.92, an upper value
                        // of 820 and 0.88 are used, and AppUi.outerPadding gets 8 on narrow
                        // screens or the 24 margin on wide ones.
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1.0f)
                    else
                        AppUi.outerPadding(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.q(
                                    androidx.compose.foundation.layout.c_2.d(modifier, 0.92f), 0.0f, 820f, 1),
                                0.88f),
                            if (!(composer.k(wideScreen) as Boolean)) 8f else margin,
                            composer
                        )
                    composer.p(false)
                    // The surface's content is a new variant 0 VerseHeaderContent, so here the
                    // panel box sits inside this surface with the same payload and compact flag.
                    J.u3.a(
                        AppUi.panelModifier(composer, surfaceModifier), shape, 0L, 0L, elevation, shadow, border,
                        U.f_2.b(-646859971, VerseHeaderContent(compact, payload as U.a_2, 0), composer),
                        composer, 12582912, 12
                    )
                }
                Unit
            }
            else -> {
                val composer = rawComposer as M.p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val columnModifier = Y.a_2.d(composer, modifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    // Set-up order: composer.l(factory) when composer.O is true, else
                    // composer.h0(); then column, locals, the key hash (only when composer.O is
                    // true or the stored value differs), and columnModifier; composer.p(true)
                    // follows the two texts.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, column, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setKeyHash = v0.j_2.g
                    if (composer.O || composer.K() != keyHash) {
                        M.i0_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    M.d_2.e0(composer, columnModifier, v0.j_2.d)
                    val commentary = payload as CommentaryInfo
                    J.S3_2.b(commentary.title(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                    val source = BibleComposables.localize(commentary.source)
                    // With source "A" and language "B" this reads "A · B · download" after each
                    // piece is localized, or "A · B" when compact.
                    val details = source + " \u00b7 " + BibleComposables.localize(commentary.language) +
                        (if (compact) "" else BibleComposables.localize(" \u00b7 download"))
                    val style = (composer.k(J.Z3_2.a) as J.Y3_2).l
                    J.S3_2.b(details, null, (composer.k(J.a0_2.a) as J.Y_2).A, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                    composer.p(true)
                }
                Unit
            }
        }
    }
}
