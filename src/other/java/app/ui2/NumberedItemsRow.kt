/*
 * Draws one numbered text line per phrase in the given color with a shared style, unless the third
 * argument's bits and composer.B() lead to only composer.O() running.
 */
package app.ui2

import app.bible.Phrase

class NumberedItemsRow(@JvmField val items: List<Phrase>, @JvmField val color: Long) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as M.p_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.O()
        } else {
            items.forEachIndexed { index, item ->
                val label = "${index + 1}  ${item.text}"
                val style = composer.k(J.Z3_2.a).k
                J.S3_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.q(Y.n_2.a, 150f, 0.0f, 2), 0.0f, 2f, 1),
                    color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65528,
                )
            }
        }
        return Unit
    }
}
