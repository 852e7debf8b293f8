/*
 * Passes each ChapterRow, in list order, to J.R3_2.b as its 1-based position, two spaces and its
 * name, with the given textColor and a style read through composer.k. For example, the third row
 * named Ruth gives "3  Ruth".
 */
package app.verse

import app.bible.ChapterRow

class IndexedRowsContent(private val items: List<ChapterRow>, private val textColor: Long) : (r.T_2, M.p_2, Int) -> Unit {
    override fun invoke(
        scope: r.T_2,
        composer: M.p_2,
        changed: Int
    ) {
        // When both this mask test and composer.B() hold, only composer.O() runs and no row is
        // passed on.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            // One numbered text per row, at least 150 wide
            items.forEachIndexed { index, row ->
                val style = (composer.k(J.Y3_2.a) as J.X3_2).k
                J.R3_2.b(
                    "${index + 1}  ${row.name}",
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.q(Y.n_2.a, 150f, 0f, 2),
                        0f,
                        2f,
                        1
                    ),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65528
                )
            }
        }
    }
}
