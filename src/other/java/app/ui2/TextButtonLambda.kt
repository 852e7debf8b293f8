/*
 * Composable content that shows owner.rangeLabel(start, end) as text. The first argument is
 * ignored, the second must be the Composer and the third the change flags.
 */
package app.ui2

import androidx.compose.runtime.Composer

class TextButtonLambda(
    private val owner: BibleViewModel,
    private val start: Int,
    private val end: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        a: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        val `$composer` = p1 as Composer
        val `$changed` = (p2 as Number).toInt()
        // The group is skipped only when the flags masked with 17 equal 16 and the composer
        // reports skipping. Otherwise the label is computed again.
        if (`$changed` and 17 == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            J.S3_2.b(
                owner.rangeLabel(start, end),
                null,
                0L,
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
                null,
                `$composer`,
                0,
                0,
                131070,
            )
        }
        return Unit
    }
}
