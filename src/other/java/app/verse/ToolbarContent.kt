/*
 * Supplies one of four pieces of a progress screen for a ChapterProgress, chosen by kind. Kind 0
 * computes a whole read percentage and passes "$percent%" and the translated word "read" to
 * J.R3_2.b, between composer.Y() and composer.p(true). Kinds 1 to 3 hand the progress, or its
 * entries, to ProgressScreen.ProgressSummary, ProgressBars and ProgressEntries. In each branch,
 * when changed masked with 3 equals 2 and composer.B() returns true, only composer.O() is called.
 */
package app.verse

import app.text.Strings

class ToolbarContent(private val progress: ChapterProgress, private val kind: Int) : (M.p_2, Int) -> Unit {
    override fun invoke(composer: M.p_2, changed: Int) {
        when (kind) {
            0 -> if ((changed and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                // Row holding the read percentage and its label
                val verticalAlignment = Y.b_2.u
                val modifier = Y.n_2.a
                val measurePolicy = r.w_2.a(r.m_2.c, verticalAlignment, composer, 48)
                // The hash is read before the node calls and compared with composer.K() below.
                // M.i0_2.y runs when they differ or when composer.O is true.
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = Y.a_2.d(composer, modifier)
                val constructor = v0.j_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                M.d_2.e0(composer, localMap, v0.j_2.e)
                val setCompositeKeyHash = v0.j_2.g
                if (composer.O || composer.K() != compositeKeyHash) {
                    M.i0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                M.d_2.e0(composer, materialized, v0.j_2.d)
                ProgressScreen.items
                val total = progress.totalCount
                val percent: Int
                // An empty progress shows 0%, which also keeps the division below from dividing by
                // zero.
                if (total == 0) {
                    percent = 0
                } else {
                    val readCount = progress.readCount
                    // Integer division truncates: 399 of 400 read gives 99, and 1 of 400 gives 0
                    // before the check below raises it.
                    var value = readCount * 100 / total
                    // Anything read shows as at least 1%
                    if (value == 0 && readCount > 0) {
                        value = 1
                    }
                    percent = value
                }
                val typography = J.Y3_2.a
                val percentStyle = (composer.k(typography) as J.X3_2).e
                J.R3_2.b(
                    "$percent%", null, 0L, 0L, null, J0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    percentStyle, composer, 196608, 0, 65502
                )
                val readLabel = Strings.translate("read")
                val labelStyle = (composer.k(typography) as J.X3_2).n
                J.R3_2.b(
                    readLabel, null, (composer.k(J.Z_2.a) as J.X_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 0, 0, 65530
                )
                composer.p(true)
            }
            1 -> if ((changed and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                ProgressScreen.ProgressSummary(progress, composer, 0)
            }
            2 -> if ((changed and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                ProgressScreen.ProgressBars(progress, composer, 0)
            }
            else -> if ((changed and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                ProgressScreen.ProgressEntries(progress.entries, composer, 0)
            }
        }
    }
}
