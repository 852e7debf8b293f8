/*
 * Sets a produceState value to the result of running a LoadPageTask for the reader through
 * DispatcherIo.execute.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope

class LoadReaderStateLambda(private val reader: BibleViewModel) {
    suspend operator fun invoke(depListState: ProduceStateScope<Any?>) {
        depListState.value = DispatcherIo.execute(
            LoadPageTask(reader)
        )
    }
}
