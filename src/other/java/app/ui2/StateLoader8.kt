/*
 * Computes a StateSnapshot through runOnIo and publishes it as the produced value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

class StateLoader8(private val engine: BibleViewModel) {
    suspend fun load(scope: ProduceStateScope<Any?>) { scope.value = runOnIo(StateSnapshot(engine, null)) }
}
