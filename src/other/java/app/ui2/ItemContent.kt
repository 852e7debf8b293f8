/*
 * Renders an OriginalWord entry. Mode 0 emits a padded column with the word at size 24, then the
 * transliteration at size 12 when showLabel is set, then the text coloured according to
 * highlighted. Any other mode builds a mode 0 copy with the same fields and passes it, together
 * with a value built from Ltr, to M.d_2.a. Both modes first check changed and composer.B(), and
 * when that test holds they only call composer.O().
 */
package app.ui2

import app.bible.OriginalWord

/**
 * mode picks the branch. The other five fields are read only in mode 0, and other modes copy them
 * unchanged into the nested instance.
 */
class ItemContent(
    val item: OriginalWord,
    val showLabel: Boolean,
    val palette: J.Y_2,
    val highlighted: Boolean,
    val text: String,
    val mode: Int,
) : Function2<M.p_2, Int, Unit> {
    override fun invoke(composer: M.p_2, changed: Int) {
        when (mode) {
            0 -> {
                // The skip test needs the low two bits of changed to equal 2 and composer.B() to
                // return true. For example, changed 6 passes the first part and changed 7 does
                // not.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = Y.n_2.a
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 8, 6)
                    val alignment = Y.b_2.u
                    val measurePolicy = r.w_2.a(r.m_2.c, alignment, composer, 48)
                    // keyHash is read from composer.P before the node starts. It is written back
                    // through M.i0_2.y only when composer.O is set or composer.K() differs from
                    // it.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, padded)
                    val factory = v0.j_2.b
                    // Emits the column's layout node by hand.
                    composer.Y()
                    // composer.O chooses between l(factory) and h0(); the three M.d_2.e0 calls
                    // that follow run in either case.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setKeyHash = v0.j_2.g
                    if (composer.O || composer.K() != keyHash) {
                        M.i0_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    val size = A6.i_2.R(24)
                    J.S3_2.b(
                        item.word,
                        null,
                        0L,
                        size,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        P0.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer, 3072, 0, 130550
                    )
                    // U with this fixed key, and p(false) after the branch, run whether or not
                    // showLabel is set, so they must stay paired around the optional label.
                    composer.U(-1146200581)
                    if (showLabel) {
                        val label0 = n0.c_2.Q(item.transliteration)
                        val size0 = A6.i_2.R(12)
                        J.S3_2.b(
                            label0,
                            null,
                            palette.A,
                            size0,
                            J0.v_2(1),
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
                            null,
                            composer, 3072, 0, 131042
                        )
                    }
                    composer.p(false)
                    val label1 = A6.i_2.Q(13.5)
                    val size1 = A6.i_2.R(16)
                    // highlighted chooses between palette.a and palette.s for the main text only;
                    // the word and label colours do not depend on it.
                    val color0 = if (highlighted) {
                        palette.a
                    } else {
                        palette.s
                    }
                    val modifier0 = androidx.compose.foundation.layout.c_2.q(modifier, 0.0F, 120, 1)
                    val align0 = P0.i_2(3)
                    J.S3_2.b(
                        text,
                        modifier0,
                        color0,
                        label1,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        align0,
                        size1,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer, 3120, 6, 129520
                    )
                    // p(true) pairs with the Y() call that began the column, so every child text
                    // must be emitted before it.
                    composer.p(true)
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // Each call of this branch builds a fresh mode 0 ItemContent with identical
                    // fields and wraps it through U.f_2.b under a fixed key.
                    val provided = w0.f0_2.l.a(Q0.k_2.Ltr)
                    M.d_2.a(
                        provided,
                        U.f_2.b(-1018322236, ItemContent(item, showLabel, palette, highlighted, text, 0), composer),
                        composer,
                        56
                    )
                }
            }
        }
    }
}
