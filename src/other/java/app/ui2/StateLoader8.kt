package app.ui2

import androidx.compose.runtime.ProduceStateScope

class StateLoader8(private val engine: BibleViewModel) {
    /**
     * Sets the produced value once per call. The snapshot is built with null as its second
     * argument.
     */
    suspend fun load(scope: ProduceStateScope<Any?>) { scope.value = r6.d_2.e(StateSnapshot(engine, null)) }
}
