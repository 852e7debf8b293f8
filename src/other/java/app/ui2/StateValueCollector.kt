/*
 * Fits a produceState producer: it runs StateValueLoader through HttpClient.execute and publishes
 * the result as the state's value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ui.HttpClient

internal class StateValueCollector(
    private val repository: BibleViewModel
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = HttpClient.execute(StateValueLoader(repository))
    }
}
