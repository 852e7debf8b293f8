/*
 * Produces state by awaiting fetchDownload with a LoadTextTask for the key, then publishing the
 * result as the state's value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.util.fetchDownload

class LoadTextState(private val viewModel: BibleViewModel, private val key: String) : suspend ProduceStateScope<Any?>.() -> Unit
{
    override suspend fun invoke(scope: ProduceStateScope<Any?>)
    {
        scope.value = fetchDownload(LoadTextTask(viewModel, key))
    }
}
