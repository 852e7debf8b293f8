/*
 * Runs LoadStateTask for the owner and key on the IO dispatcher and publishes whatever it returns
 * as the produced state value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Load state by key.
 */
internal class LoadStateCoroutine2(
    private val owner: BibleViewModel,
    private val key: String
) {
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = withContext(
            Dispatchers.IO,
            LoadStateTask(owner, key)
        )
    }
}
