/*
 * Runs LoadState for the query on the IO dispatcher, then publishes its result as the produced
 * state's value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.io.StorageLocations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateLoader5(
    private val context: StorageLocations,
    private val query: String
) {
    suspend fun load(state: ProduceStateScope<Any?>) {
        val r = withContext(Dispatchers.IO) { LoadState(context, query).run() }
        state.value = r
    }
}
