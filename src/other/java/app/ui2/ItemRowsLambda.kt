/*
 * Composable content that emits one row for each entry of row, built from that entry's label and
 * action. The id fixed at construction picks one of two calls, each with its own fixed arguments,
 * group key and PageActionContent value (10 or 12). The first argument is unused, the second must
 * be the Composer and the third the change flags. It returns Unit after emitting every row or
 * skipping the group.
 */
package app.ui2

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
class ItemRowsLambda(
    private val id: Int,
    private val row: ArrayList<*>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        contentPadding: Any?,
        value: Any?,
        destination: Any?,
    ): Any? {
        when (id) {
            0 -> {
                val `$composer` = value as Composer
                // The group is skipped only when the flags masked with 17 equal 16 and the
                // composer reports skipping. Otherwise every row is emitted again.
                if ((destination as Number).toInt() and 17 == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Each element must be a Pair of a String label and a () -> Unit action, or
                    // the casts throw ClassCastException. An empty list emits nothing.
                    for (element in row) {
                        val it = element as Pair<*, *>
                        val label = it.first as String
                        // Only the action and the label content vary per row; all other arguments
                        // are constants.
                        J.X_2.c(
                            false,
                            it.second as () -> Unit,
                            U.f_2.b(-1784155489, PageActionContent(label, 10), `$composer`),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            `$composer`,
                            390,
                            0,
                            4088,
                        )
                    }
                }
            }

            else -> {
                val `$composer` = value as Composer
                if ((destination as Number).toInt() and 17 == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    for (element in row) {
                        val it = element as Pair<*, *>
                        val label = it.first as String
                        // This is the same per-row loop as id 0, but it makes a different call,
                        // passes 12 to PageActionContent and uses another key.
                        J.X_2.f(
                            it.second as () -> Unit,
                            U.f_2.b(854203857, PageActionContent(label, 12), `$composer`),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            `$composer`,
                            48,
                            1020,
                        )
                    }
                }
            }
        }
        return Unit
    }
}
