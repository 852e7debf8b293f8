/*
 * Loads language data inside a produceState block: LanguageFetchTask runs in a child
 * coroutineScope, and its result becomes the state's value once it finishes.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

class LoadLanguageLambda(
    private val label: String,
    private val repository: BibleViewModel,
    private val attempt: Int,
    private val force: Boolean,
) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(state: ProduceStateScope<Any?>) {
        state.value = coroutineScope(LanguageFetchTask(label, repository, attempt, force))
    }

}
