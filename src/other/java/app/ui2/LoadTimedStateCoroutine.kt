/*
 * Runs LoadTimedStateTask with the given source function and timeout through runOnIo and stores
 * its result as the produced state value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope

/*
 * Load timed state using function.
 */
internal class LoadTimedStateCoroutine(
    private val source: (Any?) -> Any?,
    private val timeoutMs: Long
) {
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = app.ui.runOnIo(
            LoadTimedStateTask(
                source = source,
                timeoutMs = timeoutMs
            )
        )
    }
}
