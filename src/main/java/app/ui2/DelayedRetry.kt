/*
 * When expected equals attemptLimit and delayMillis exceeds 30, scrolls the grid to that value
 * minus ten, e.g. 45 gives item 35.
 */
package app.ui2

internal class DelayedRetry(private val expected: Int?, private val attemptLimit: Int, private val delayMillis: Int, private val owner: androidx.compose.foundation.lazy.grid.LazyGridState) {
    suspend fun run() {
        if (expected!!.toInt() == attemptLimit) {
            var delay = delayMillis
            if (delay > 30) {
                delay -= 10
                owner.scrollToItem(delay)
            }
        }
    }
}
